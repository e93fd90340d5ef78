/*
 * Holds the list of queue entries, bound to XML as repeated queue elements, with builders and
 * selective copying that mirror those for a single entry. In a builder, each QueueType becomes a
 * nested QueueType builder whose parent is the list builder, so a fluent chain can descend into an
 * entry and return with end. Building turns each nested builder back into a QueueType. Filtered
 * copying passes the "queue" subtree down, so each entry's value and name are filtered by the same
 * rule.
 */
package org.apache.activemq.cli.schema;

import com.kscs.util.jaxb.Buildable;
import com.kscs.util.jaxb.PropertyTree;
import com.kscs.util.jaxb.PropertyTreeUse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "queuesType", propOrder = {
    "queue"
})
public class QueuesType {

    // Stays null until getQueue or a builder sets it; the copy paths keep null distinct from an
    // empty list.
    @XmlElement(required = true)
    protected List<QueueType> queue;

    /**
     * Gets the value of the queue property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the queue property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getQueue().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link QueueType }
     * 
     * 
     */
    public List<QueueType> getQueue() {
        // Creating the list here means callers never get null, and their additions land in this
        // object's field.
        if (queue == null) {
            queue = new ArrayList<QueueType>();
        }
        return this.queue;
    }

    // A null list stays null in the builder. Otherwise each entry gets its own copying builder
    // parented by _other, and null entries stay null in place; for example [a, null] becomes
    // [builder of a, null].
    public<_B >void copyTo(Builder<_B> _other) {
        if (queue == null) {
            _other.queue = null;
        } else {
            _other.queue = new ArrayList<QueueType.Builder<Builder<_B>>>();
            for (QueueType _item: queue) {
                _other.queue.add((((_item == null)?null:_item.newCopyBuilder(_other))));
            }
        }
    }

    public<_B >Builder<_B> newCopyBuilder(_B _parentBuilder) {
        return new Builder<_B>(_parentBuilder, this, true);
    }

    public Builder<Void> newCopyBuilder() {
        return newCopyBuilder(null);
    }

    public static Builder<Void> builder() {
        return new Builder<Void>(null, null, false);
    }

    // Copies the list into a builder with no stored instance, so build produces a new QueuesType;
    // _other must not be null.
    public static<_B >Builder<_B> copyOf(QueuesType _other) {
        Builder<_B> _newBuilder = new Builder<_B>(null, null, false);
        _other.copyTo(_newBuilder);
        return _newBuilder;
    }

    // The whole queue list is copied or skipped by the include/exclude rule on the "queue" key.
    // When it is copied, that key's subtree goes to each entry, so their fields are filtered too.
    // Example: copyOnly with a tree {queue: {name}} gives entry builders carrying only name.
    public<_B >void copyTo(Builder<_B> _other, PropertyTree _propertyTree, PropertyTreeUse _propertyTreeUse) {
        final PropertyTree queuePropertyTree = ((_propertyTree == null)?null:_propertyTree.get("queue"));
        if (_propertyTreeUse == PropertyTreeUse.INCLUDE?(queuePropertyTree!= null):((queuePropertyTree == null)||(!queuePropertyTree.isLeaf()))) {
            if (queue == null) {
                _other.queue = null;
            } else {
                _other.queue = new ArrayList<QueueType.Builder<Builder<_B>>>();
                for (QueueType _item: queue) {
                    _other.queue.add((((_item == null)?null:_item.newCopyBuilder(_other, queuePropertyTree, _propertyTreeUse))));
                }
            }
        }
    }

    public<_B >Builder<_B> newCopyBuilder(_B _parentBuilder, PropertyTree _propertyTree, PropertyTreeUse _propertyTreeUse) {
        return new Builder<_B>(_parentBuilder, this, true, _propertyTree, _propertyTreeUse);
    }

    public Builder<Void> newCopyBuilder(PropertyTree _propertyTree, PropertyTreeUse _propertyTreeUse) {
        return newCopyBuilder(null, _propertyTree, _propertyTreeUse);
    }

    public static<_B >Builder<_B> copyOf(QueuesType _other, PropertyTree _propertyTree, PropertyTreeUse _propertyTreeUse) {
        Builder<_B> _newBuilder = new Builder<_B>(null, null, false);
        _other.copyTo(_newBuilder, _propertyTree, _propertyTreeUse);
        return _newBuilder;
    }

    public static Builder<Void> copyExcept(QueuesType _other, PropertyTree _propertyTree) {
        return copyOf(_other, _propertyTree, PropertyTreeUse.EXCLUDE);
    }

    public static Builder<Void> copyOnly(QueuesType _other, PropertyTree _propertyTree) {
        return copyOf(_other, _propertyTree, PropertyTreeUse.INCLUDE);
    }

    // Collects queue entries as nested builders for a new QueuesType, or wraps an existing one.
    public static class Builder<_B >implements Buildable
    {

        protected final _B _parentBuilder;
        /**
         * Non-null only for a builder wrapping an existing object with _copy false; build then
         * returns it unchanged and the builder's own list is ignored.
         */
        protected final QueuesType _storedValue;
        /**
         * Each element is a nested builder whose end returns this builder; null means the property
         * was never set, and init then leaves the product's list alone.
         */
        private List<QueueType.Builder<Builder<_B>>> queue;

        public Builder(_B _parentBuilder, QueuesType _other, boolean _copy) {
            this._parentBuilder = _parentBuilder;
            if (_other!= null) {
                if (_copy) {
                    this._storedValue = null;
                    if (_other.queue == null) {
                        this.queue = null;
                    } else {
                        this.queue = new ArrayList<QueueType.Builder<Builder<_B>>>();
                        for (QueueType _item: _other.queue) {
                            // Passes this, not _parentBuilder, as the parent, so end on an entry
                            // returns to this list builder.
                            this.queue.add((((_item == null)?null:_item.newCopyBuilder(this))));
                        }
                    }
                } else {
                    this._storedValue = _other;
                }
            } else {
                this._storedValue = null;
            }
        }

        public Builder(_B _parentBuilder, QueuesType _other, boolean _copy, PropertyTree _propertyTree, PropertyTreeUse _propertyTreeUse) {
            this._parentBuilder = _parentBuilder;
            if (_other!= null) {
                if (_copy) {
                    this._storedValue = null;
                    final PropertyTree queuePropertyTree = ((_propertyTree == null)?null:_propertyTree.get("queue"));
                    if (_propertyTreeUse == PropertyTreeUse.INCLUDE?(queuePropertyTree!= null):((queuePropertyTree == null)||(!queuePropertyTree.isLeaf()))) {
                        if (_other.queue == null) {
                            this.queue = null;
                        } else {
                            this.queue = new ArrayList<QueueType.Builder<Builder<_B>>>();
                            for (QueueType _item: _other.queue) {
                                this.queue.add((((_item == null)?null:_item.newCopyBuilder(this, queuePropertyTree, _propertyTreeUse))));
                            }
                        }
                    }
                } else {
                    this._storedValue = _other;
                }
            } else {
                this._storedValue = null;
            }
        }

        public _B end() {
            return this._parentBuilder;
        }

        /**
         * Builds every nested entry in order into a new list sized to match. When no list was set,
         * the product's list stays null, and getQueue will create an empty one on demand.
         */
        protected<_P extends QueuesType >_P init(_P _product) {
            if (this.queue!= null) {
                final List<QueueType> queue = new ArrayList<QueueType>(this.queue.size());
                for (QueueType.Builder<Builder<_B>> _item: this.queue) {
                    queue.add(_item.build());
                }
                _product.queue = queue;
            }
            return _product;
        }

        /**
         * Adds the given items to the value of "queue"
         * 
         * @param queue
         *     Items to add to the value of the "queue" property
         */
        public Builder<_B> addQueue(Iterable<? extends QueueType> queue) {
            // A null argument is ignored. Each item is wrapped in a non-copying builder, so build
            // puts those same QueueType objects into the new list rather than copies.
            if (queue!= null) {
                if (this.queue == null) {
                    this.queue = new ArrayList<QueueType.Builder<Builder<_B>>>();
                }
                for (QueueType _item: queue) {
                    this.queue.add(new QueueType.Builder<Builder<_B>>(this, _item, false));
                }
            }
            return this;
        }

        /**
         * Sets the new value of "queue", and clears the previous one.
         * 
         * @param queue
         *     New items to add to the value of the "queue" property
         */
        public Builder<_B> withQueue(Iterable<? extends QueueType> queue) {
            // Clears in place instead of resetting to null, so withQueue with a null argument
            // leaves an empty list and build gives an empty queue list.
            if (this.queue!= null) {
                this.queue.clear();
            }
            return addQueue(queue);
        }

        /**
         * Adds the given items to the value of "queue"
         * 
         * @param queue
         *     Items to add to the value of the "queue" property
         */
        public Builder<_B> addQueue(QueueType... queue) {
            // Delegates to the Iterable overload, so the same wrapping without copying applies.
            addQueue(Arrays.asList(queue));
            return this;
        }

        /**
         * Sets the new value of "queue", and clears the previous one.
         * 
         * @param queue
         *     New items to add to the value of the "queue" property
         */
        public Builder<_B> withQueue(QueueType... queue) {
            withQueue(Arrays.asList(queue));
            return this;
        }

        /**
         * Returns a new builder to be used in a fluent, nested-based interface to build a new item to the list of "queue"
         * 
         */
        public QueueType.Builder<? extends Builder<_B>> addQueue() {
            // The new entry is appended at once, so its position follows call order, and fields
            // set on it later still count at build time. Example:
            // builder().addQueue().withName("q").end().build() gives one entry named "q".
            if (this.queue == null) {
                this.queue = new ArrayList<QueueType.Builder<Builder<_B>>>();
            }
            QueueType.Builder<Builder<_B>> queue_Builder = new QueueType.Builder<Builder<_B>>(this, null, false);
            this.queue.add(queue_Builder);
            return queue_Builder;
        }

        /**
         * Makes a new QueuesType from the nested builders unless an instance was stored, in which
         * case that same object comes back.
         */
        @Override
        public QueuesType build() {
            if (_storedValue == null) {
                return this.init(new QueuesType());
            } else {
                return _storedValue;
            }
        }

    }

    public static class Select
        extends Selector<Select, Void>
    {


        /**
         * Root selector with no root, parent or property name; _root starts a selection chain over
         * the list.
         */
        Select() {
            super(null, null, null);
        }

        public static Select _root() {
            return new Select();
        }

    }

    // Selects properties of the queue list. queue() lazily creates and caches a QueueType selector
    // whose value() and name() refine the selection per entry. buildChildren emits a "queue" entry
    // only if queue() was called.
    public static class Selector<TRoot extends com.kscs.util.jaxb.Selector<TRoot, ?>, TParent >
        extends com.kscs.util.jaxb.Selector<TRoot, TParent>
    {

        private QueueType.Selector<TRoot, Selector<TRoot, TParent>> queue = null;

        public Selector(TRoot _root, TParent _parent, String _propertyName) {
            super(_root, _parent, _propertyName);
        }

        @Override
        public Map<String, PropertyTree> buildChildren() {
            Map<String, PropertyTree> products = new HashMap<String, PropertyTree>();
            products.putAll(super.buildChildren());
            if (this.queue!= null) {
                products.put("queue", this.queue.init());
            }
            return products;
        }

        public QueueType.Selector<TRoot, Selector<TRoot, TParent>> queue() {
            return ((this.queue == null)?this.queue = new QueueType.Selector<TRoot, Selector<TRoot, TParent>>(this._root, this, "queue"):this.queue);
        }

    }

}
