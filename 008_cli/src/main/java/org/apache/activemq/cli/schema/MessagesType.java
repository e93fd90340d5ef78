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
import javax.xml.bind.annotation.XmlType;

/**
 * JAXB binds the list field directly, so unmarshalling fills "message" without calling any
 * accessor; the field stays null when the element has no children.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "messagesType", propOrder = {
    "message"
})
public class MessagesType {

    protected List<MessageType> message;

    /**
     * Gets the value of the message property.
     *
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the message property.
     *
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getMessage().add(newItem);
     * </pre>
     *
     *
     * <p>Objects of the following type(s) are allowed in the list
     * {@link MessageType }
     *
     *
     */
    public List<MessageType> getMessage() {
        // Lazily creating the list means callers never see null, but it also turns a null field
        // into an empty list, which copyTo then copies as empty instead of null.
        if (message == null) {
            message = new ArrayList<MessageType>();
        }
        return this.message;
    }

    /**
     * Copies all state of this object to the given Builder instance
     *
     */
    public <_B> void copyTo(Builder<_B> _other) {
        // Null is carried over as null, not as an empty list, so a copy keeps the difference
        // between "never set" and "set but empty".
        if (message == null) {
            _other.message = null;
        } else {
            _other.message = new ArrayList<MessageType.Builder<MessagesType.Builder<_B>>>();
            for (MessageType _item : message) {
                // Each element becomes its own child builder whose parent is the target builder;
                // null elements stay null at the same position, so the order and size of the list
                // are kept.
                _other.message.add(((_item == null) ? null : _item.newCopyBuilder(_other)));
            }
        }
    }

    /**
     * Creates a new Builder instance and copies all state of this
     * object to it.
     */
    public <_B> Builder<_B> newCopyBuilder(_B _parentBuilder) {
        return new Builder<_B>(_parentBuilder, this, true);
    }

    /**
     * Creates a new Builder instance and copies all state of this
     * object to it. Parent is set to null. Use .end() to termiante the builder and
     * get the result.
     */
    public Builder<Void> newCopyBuilder() {
        return newCopyBuilder(null);
    }

    public static Builder<Void> builder() {
        // With no source object, the builder starts empty, and build() creates a new MessagesType
        // from whatever is added later.
        return new Builder<Void>(null, null, false);
    }

    /**
     * Returns a new Builder instance pre-filled with all state of the
     * given other object. Parent is set to null. Use .end() to termiante the builder.
     */
    public static <_B> Builder<_B> copyOf(MessagesType _other) {
        // The builder is made without a source and then filled by copyTo, so it holds copied child
        // builders and never a stored reference to _other; a null _other throws
        // NullPointerException here.
        final Builder<_B> _newBuilder = new Builder<_B>(null, null, false);
        _other.copyTo(_newBuilder);
        return _newBuilder;
    }

    /**
     * Copies all state of this object to the given Builder instance
     *
     * Underlining copy operation will work with a property tree. Selecting
     * leaves of the tree, using conjunctive selections, is equivalent to excluding
     * marked leaves, using dysjunctive selections. The result type (Include or Exclude)
     * depends if the constraintRoot is on the ChoiceBuilders in the path. Use the Buildable
     * and the Copyable separately, to form the PropertyTree.
     *
     */
    public <_B> void copyTo(Builder<_B> _other, PropertyTree _propertyTree, PropertyTreeUse _propertyTreeUse) {
        final PropertyTree messagePropertyTree = ((_propertyTree == null)?null:_propertyTree.get("message"));
        // With INCLUDE, the list is copied only when the tree names "message". With EXCLUDE, it is
        // skipped only when "message" is a leaf; a non-leaf node means only parts of each item are
        // excluded, so the list is copied and the subtree is passed down.
        if (_propertyTreeUse == PropertyTreeUse.INCLUDE?(messagePropertyTree!= null):((messagePropertyTree == null)||(!messagePropertyTree.isLeaf()))) {
            // If the selection rule above skips the list, the builder's list is left as it was,
            // and init will then leave the product's list null.
            if (message == null) {
                _other.message = null;
            } else {
                _other.message = new ArrayList<MessageType.Builder<MessagesType.Builder<_B>>>();
                for (MessageType _item : message) {
                    // The sub-tree for "message", not the whole tree, goes to each item, so paths
                    // inside the tree are read relative to a message element.
                    _other.message.add(((_item == null) ? null : _item.newCopyBuilder(_other, messagePropertyTree, _propertyTreeUse)));
                }
            }
        }
    }

    /**
     * Creates a new Builder instance and copies all state of this
     * object to it.
     *
     * Underlining copy operation will work with a property tree. Selecting
     * leaves of the tree, using conjunctive selections, is equivalent to excluding
     * marked leaves, using dysjunctive selections. The result type (Include or Exclude)
     * depends if the constraintRoot is on the ChoiceBuilders in the path. Use the Buildable
     * and the Copyable separately, to form the PropertyTree.
     *
     */
    public <_B> Builder<_B> newCopyBuilder(_B _parentBuilder, PropertyTree _propertyTree, PropertyTreeUse _propertyTreeUse) {
        return new Builder<_B>(_parentBuilder, this, true, _propertyTree, _propertyTreeUse);
    }

    /**
     * Creates a new Builder instance and copies all state of this
     * object to it. Use .end() to termiante the builder.
     *
     * Underlining copy operation will work with a property tree. Selecting
     * leaves of the tree, using conjunctive selections, is equivalent to excluding
     * marked leaves, using dysjunctive selections. The result type (Include or Exclude)
     * depends if the constraintRoot is on the ChoiceBuilders in the path. Use the Buildable
     * and the Copyable separately, to form the PropertyTree.
     *
     */
    public Builder<Void> newCopyBuilder(PropertyTree _propertyTree, PropertyTreeUse _propertyTreeUse) {
        return newCopyBuilder(null, _propertyTree, _propertyTreeUse);
    }

    /**
     * Returns a new Builder instance pre-filled with all state of the
     * given other object. Parent is set to null. Use .end() to termiante the builder.
     *
     * Underlining copy operation will work with a property tree. Selecting
     * leaves of the tree, using conjunctive selections, is equivalent to excluding
     * marked leaves, using dysjunctive selections. The result type (Include or Exclude)
     * depends if the constraintRoot is on the ChoiceBuilders in the path. Use the Buildable
     * and the Copyable separately, to form the PropertyTree.
     *
     */
    public static <_B> Builder<_B> copyOf(MessagesType _other, PropertyTree _propertyTree, PropertyTreeUse _propertyTreeUse) {
        final Builder<_B> _newBuilder = new Builder<_B>(null, null, false);
        _other.copyTo(_newBuilder, _propertyTree, _propertyTreeUse);
        return _newBuilder;
    }

    /**
     * Returns a new Builder instance pre-filled with all state of the
     * given other object otherwise as specified by the conditions underneath.
     * Parent is set to null. Use .end() to termiante the builder.
     *
     * Underlining copy operation will work with a property tree. Selecting
     * leaves of the tree, using conjunctive selections, is equivalent to excluding
     * marked leaves, using dysjunctive selections. The result type is always Exclude.
     *
     */
    public static Builder<Void> copyExcept(MessagesType _other, PropertyTree _propertyTree) {
        return copyOf(_other, _propertyTree, PropertyTreeUse.EXCLUDE);
    }

    /**
     * Returns a new Builder instance pre-filled with all state of the
     * given other object otherwise as specified by the conditions underneath.
     * Parent is set to null. Use .end() to termiante the builder.
     *
     * Underlining copy operation will work with a property tree. Selecting
     * leaves of the tree, using conjunctive selections, is equivalent to excluding
     * marked leaves, using dysjunctive selections. The result type is always Include.
     *
     */
    public static Builder<Void> copyOnly(MessagesType _other, PropertyTree _propertyTree) {
        return copyOf(_other, _propertyTree, PropertyTreeUse.INCLUDE);
    }

    // The builder works in one of two modes. A non-null _storedValue means build() returns that
    // exact object and ignores any items added. Otherwise build() assembles a new object from the
    // child builders.
    public static class Builder<_B >
        implements Buildable
    {

        protected final MessagesType _storedValue;
        private List<MessageType.Builder<MessagesType.Builder<_B>>> message;
        protected final _B _parentBuilder;

        public Builder(final _B _parentBuilder, final MessagesType _other, final boolean _copy) {
            this._parentBuilder = _parentBuilder;
            if (_other!= null) {
                if (_copy) {
                    // In copy mode, nothing is stored, so build() always returns a new instance
                    // made from the copied child builders.
                    _storedValue = null;
                    if (_other.message == null) {
                        this.message = null;
                    } else {
                        this.message = new ArrayList<MessageType.Builder<MessagesType.Builder<_B>>>();
                        for (MessageType _item: _other.message) {
                            this.message.add(((_item == null)?null :_item.newCopyBuilder(this)));
                        }
                    }
                } else {
                    // With _copy false, the given instance is kept by reference. build() returns
                    // it as is, and later edits on this builder are ignored.
                    _storedValue = _other;
                }
            } else {
                _storedValue = null;
            }
        }

        public Builder(final _B _parentBuilder, final MessagesType _other, final boolean _copy, final PropertyTree _propertyTree, final PropertyTreeUse _propertyTreeUse) {
            this._parentBuilder = _parentBuilder;
            if (_other!= null) {
                if (_copy) {
                    _storedValue = null;
                    final PropertyTree messagePropertyTree = ((_propertyTree == null)?null:_propertyTree.get("message"));
                    // This uses the same include/exclude rule as copyTo: INCLUDE needs a "message"
                    // node, and EXCLUDE drops the list only when "message" is a leaf.
                    if (_propertyTreeUse == PropertyTreeUse.INCLUDE?(messagePropertyTree!= null):((messagePropertyTree == null)||(!messagePropertyTree.isLeaf()))) {
                        if (_other.message == null) {
                            this.message = null;
                        } else {
                            this.message = new ArrayList<MessageType.Builder<MessagesType.Builder<_B>>>();
                            for (MessageType _item: _other.message) {
                                this.message.add(((_item == null)?null :_item.newCopyBuilder(this, messagePropertyTree, _propertyTreeUse)));
                            }
                        }
                    }
                } else {
                    _storedValue = _other;
                }
            } else {
                _storedValue = null;
            }
        }

        /**
         * This returns the builder that created this one, so chained calls can go back up. It is
         * null for root builders made by builder(), copyOf or the no-argument newCopyBuilder.
         */
        public _B end() {
            return (this._parentBuilder);
        }

        /**
         * Fills the given _product with the data of this builder, and returns _product.
         * For use by Inheriting Builders.
         */
        protected<_P extends MessagesType >_P init(_P _product) {
            // A null builder list leaves the product's field null, so an unset list stays absent
            // when the product is marshalled rather than turning into an empty element.
            if (this.message!= null) {
                final List<MessageType> message = new ArrayList<MessageType>(this.message.size());
                for (MessageType.Builder<MessagesType.Builder<_B>> _item: this.message) {
                    // A null entry copied from a source list would throw NullPointerException
                    // here, because build() is called on every item.
                    message.add(_item.build());
                }
                _product.message = message;
            }
            return _product;
        }

        /**
         * Adds the given items to the value of "message"
         *
         * @param message
         *     Items to add to the value of the "message" property
         */
        public MessagesType.Builder<_B> addMessage(final Iterable<? extends MessageType> message) {
            if (message!= null) {
                if (this.message == null) {
                    this.message = new ArrayList<MessageType.Builder<MessagesType.Builder<_B>>>();
                }
                for (MessageType _item: message) {
                    // Items are wrapped with _copy false, so each one is shared by reference and
                    // built back to the same instance, not a copy.
                    this.message.add(new MessageType.Builder<MessagesType.Builder<_B>>(this, _item, false));
                }
            }
            return this;
        }

        /**
         * Sets the new value of "message" (any previous value will be replaced)
         *
         * @param message
         *     New value of the "message" property.
         */
        public MessagesType.Builder<_B> withMessage(final Iterable<? extends MessageType> message) {
            // The old items are cleared in place before adding. A null argument therefore leaves
            // an existing list empty, or a missing list still null.
            if (this.message!= null) {
                this.message.clear();
            }
            return addMessage(message);
        }

        /**
         * Adds the given items to the value of "message"
         *
         * @param message
         *     Items to add to the value of the "message" property
         */
        public MessagesType.Builder<_B> addMessage(MessageType... message) {
            // Arrays.asList throws on a null array, so passing a null array fails here even though
            // the Iterable form accepts null.
            addMessage(Arrays.asList(message));
            return this;
        }

        /**
         * Sets the new value of "message" (any previous value will be replaced)
         *
         * @param message
         *     New value of the "message" property.
         */
        public MessagesType.Builder<_B> withMessage(MessageType... message) {
            withMessage(Arrays.asList(message));
            return this;
        }

        /**
         * Adds a new builder for an item of "message" and returns it
         *
         */
        public MessageType.Builder<? extends MessagesType.Builder<_B>> addMessage() {
            if (message == null) {
                this.message = new ArrayList<MessageType.Builder<MessagesType.Builder<_B>>>();
            }
            // The new item builder has no source object, so it builds a new MessageType. Call
            // end() on it to return to this builder.
            final MessageType.Builder<MessagesType.Builder<_B>> message_Builder = new MessageType.Builder<MessagesType.Builder<_B>>(this, null, false);
            this.message.add(message_Builder);
            return message_Builder;
        }

        @Override
        public MessagesType build() {
            // A stored instance wins over any items added afterwards; see the constructor with
            // _copy false.
            if (_storedValue == null) {
                return this.init(new MessagesType());
            } else {
                return _storedValue;
            }
        }

    }

    // This is the entry point for building a PropertyTree over this type. Its root and parent are
    // null, and _root() gives a fresh selector.
    public static class Select
        extends MessagesType.Selector<MessagesType.Select, Void>
    {


        Select() {
            super(null, null, null);
        }

        public static MessagesType.Select _root() {
            return new MessagesType.Select();
        }

    }

    public static class Selector<TRoot extends com.kscs.util.jaxb.Selector<TRoot, ?> , TParent >
        extends com.kscs.util.jaxb.Selector<TRoot, TParent>
    {

        private MessageType.Selector<TRoot, MessagesType.Selector<TRoot, TParent>> message = null;

        public Selector(final TRoot _root, final TParent _parent, final String _propertyName) {
            super(_root, _parent, _propertyName);
        }

        @Override
        public Map<String, PropertyTree> buildChildren() {
            final Map<String, PropertyTree> products = new HashMap<String, PropertyTree>();
            // Children from the base selector are added first, so a "message" entry made here
            // replaces any entry with the same key.
            products.putAll(super.buildChildren());
            if (this.message!= null) {
                products.put("message", this.message.init());
            }
            return products;
        }

        public MessageType.Selector<TRoot, MessagesType.Selector<TRoot, TParent>> message() {
            // The child selector is created on first use and reused after that, so repeated
            // message() calls build on the same sub-tree.
            return ((this.message == null)?this.message = new MessageType.Selector<TRoot, MessagesType.Selector<TRoot, TParent>>(this._root, this, "message"):this.message);
        }

    }

}
