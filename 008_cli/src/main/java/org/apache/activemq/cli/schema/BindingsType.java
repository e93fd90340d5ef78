/*
 * Holds the address-binding and queue-binding element lists of a bindings XML element, mapped
 * field by field through JAXB, together with a fluent Builder and a Selector for choosing
 * properties. Data moves from an instance into a Builder in one of two ways: by deep copy, where
 * each list item gets its own nested builder whose end() returns this builder, or by holding the
 * instance itself. build() then turns the builder back into an instance. The PropertyTree
 * overloads use a tree made by Selector to copy only, or all except, chosen properties, passing
 * the matching subtree down to each item's builder. Lists are created lazily, so fields may be
 * null while the getters never return null.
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

/**
 * A set of bindings.
 *
 *
 * <p>Java class for bindingsType complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "bindingsType", propOrder = {
    "addressBinding",
    "queueBinding"
})
public class BindingsType {

    // Stays null until the getter or a Builder's init creates it; the copy code keeps a null list
    // as null rather than turning it into an empty one.
    @XmlElement(name = "address-binding")
    protected List<AddressBindingType> addressBinding;
    // Same null rule as addressBinding.
    @XmlElement(name = "queue-binding")
    protected List<QueueBindingType> queueBinding;

    /**
     * Gets the value of the addressBinding property.
     *
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the addressBinding property.
     *
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getAddressBinding().add(newItem);
     * </pre>
     *
     *
     * <p>Objects of the following type(s) are allowed in the list
     * {@link AddressBindingType }
     *
     *
     */
    public List<AddressBindingType> getAddressBinding() {
        // Lazy creation lets callers add through the returned reference; without it a fresh
        // instance would hand back null.
        if (addressBinding == null) {
            addressBinding = new ArrayList<>();
        }
        return this.addressBinding;
    }

    /**
     * Gets the value of the queueBinding property.
     *
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the queueBinding property.
     *
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getQueueBinding().add(newItem);
     * </pre>
     *
     *
     * <p>Objects of the following type(s) are allowed in the list
     * {@link QueueBindingType }
     *
     *
     */
    public List<QueueBindingType> getQueueBinding() {
        // Same lazy creation as getAddressBinding.
        if (queueBinding == null) {
            queueBinding = new ArrayList<>();
        }
        return this.queueBinding;
    }

    // Deep-copies both lists into an existing builder, overwriting what the target held. Each
    // non-null item becomes its own copy builder whose parent is the target, null items stay null,
    // and a null source list leaves the target list null.
    public <_B> void copyTo(Builder<_B> _other) {
        if (addressBinding == null) {
            _other.addressBinding = null;
        } else {
            _other.addressBinding = new ArrayList<>();
            for (AddressBindingType _item: addressBinding) {
                _other.addressBinding.add(((_item == null)?null:_item.newCopyBuilder(_other)));
            }
        }
        if (queueBinding == null) {
            _other.queueBinding = null;
        } else {
            _other.queueBinding = new ArrayList<>();
            for (QueueBindingType _item: queueBinding) {
                _other.queueBinding.add(((_item == null)?null:_item.newCopyBuilder(_other)));
            }
        }
    }

    // Passing true makes the builder copy the lists item by item instead of keeping this instance,
    // so later changes to the builder do not touch this object; the parent is what end() returns.
    public <_B> BindingsType.Builder<_B> newCopyBuilder(_B _parentBuilder) {
        return new BindingsType.Builder<_B>(_parentBuilder, this, true);
    }

    // Top-level copy: with no parent, end() on the result returns null.
    public BindingsType.Builder<Void> newCopyBuilder() {
        return newCopyBuilder(null);
    }

    // Empty builder with no stored value, so build() creates a new instance from whatever was
    // added.
    public static BindingsType.Builder<Void> builder() {
        return new BindingsType.Builder<Void>(null, null, false);
    }

    // Starts from an empty builder and fills it through copyTo, giving the same deep copy as
    // newCopyBuilder() but with a caller-chosen type parameter; a null argument throws
    // NullPointerException.
    public static <_B> BindingsType.Builder<_B> copyOf(final BindingsType _other) {
        final BindingsType.Builder<_B> _newBuilder = new BindingsType.Builder<_B>(null, null, false);
        _other.copyTo(_newBuilder);
        return _newBuilder;
    }

    // Filtered version of copyTo, which looks up the subtree named after each property. With
    // INCLUDE a property is copied only when that subtree exists. With EXCLUDE it is skipped only
    // when the subtree exists and is a leaf; a non-leaf subtree means the exclusion targets deeper
    // fields, so the list is copied and the subtree is passed to each item. Example: EXCLUDE with
    // a leaf addressBinding node leaves the target's addressBinding untouched and copies
    // queueBinding in full. A null tree copies nothing under INCLUDE and everything under EXCLUDE.
    public <_B> void copyTo(Builder<_B> _other, final PropertyTree _propertyTree, final PropertyTreeUse _propertyTreeUse) {
        final PropertyTree addressBindingPropertyTree = ((_propertyTree == null)?null:_propertyTree.get("addressBinding"));
        if ((_propertyTreeUse == (com.kscs.util.jaxb.PropertyTreeUse.INCLUDE))?(addressBindingPropertyTree!= null):((addressBindingPropertyTree == null)||(!addressBindingPropertyTree.isLeaf()))) {
            if (addressBinding == null) {
                _other.addressBinding = null;
            } else {
                _other.addressBinding = new ArrayList<>();
                for (AddressBindingType _item: addressBinding) {
                    _other.addressBinding.add(((_item == null)?null:_item.newCopyBuilder(_other, addressBindingPropertyTree, _propertyTreeUse)));
                }
            }
        }
        // Same selection rule applied to queueBinding, independent of the addressBinding result.
        final PropertyTree queueBindingPropertyTree = ((_propertyTree == null)?null:_propertyTree.get("queueBinding"));
        if ((_propertyTreeUse == (com.kscs.util.jaxb.PropertyTreeUse.INCLUDE))?(queueBindingPropertyTree!= null):((queueBindingPropertyTree == null)||(!queueBindingPropertyTree.isLeaf()))) {
            if (queueBinding == null) {
                _other.queueBinding = null;
            } else {
                _other.queueBinding = new ArrayList<>();
                for (QueueBindingType _item: queueBinding) {
                    _other.queueBinding.add(((_item == null)?null:_item.newCopyBuilder(_other, queueBindingPropertyTree, _propertyTreeUse)));
                }
            }
        }
    }

    // Like newCopyBuilder(_B), but the constructor applies the property-tree rule while copying.
    public <_B> BindingsType.Builder<_B> newCopyBuilder(_B _parentBuilder, final PropertyTree _propertyTree, final PropertyTreeUse _propertyTreeUse) {
        return new BindingsType.Builder<_B>(_parentBuilder, this, true, _propertyTree, _propertyTreeUse);
    }

    public BindingsType.Builder<Void> newCopyBuilder(final PropertyTree _propertyTree, final PropertyTreeUse _propertyTreeUse) {
        return newCopyBuilder(null, _propertyTree, _propertyTreeUse);
    }

    // Filtering happens in copyTo, so the returned builder holds copies of the selected lists
    // only; skipped lists stay null, and build() leaves them null in the product.
    public static <_B> BindingsType.Builder<_B> copyOf(final BindingsType _other, final PropertyTree _propertyTree, final PropertyTreeUse _propertyTreeUse) {
        final BindingsType.Builder<_B> _newBuilder = new BindingsType.Builder<_B>(null, null, false);
        _other.copyTo(_newBuilder, _propertyTree, _propertyTreeUse);
        return _newBuilder;
    }

    // Copies every property except those marked by leaf nodes of the tree.
    public static BindingsType.Builder<Void> copyExcept(final BindingsType _other, final PropertyTree _propertyTree) {
        return org.apache.activemq.cli.schema.BindingsType.copyOf(_other, _propertyTree, PropertyTreeUse.EXCLUDE);
    }

    // Copies only the properties present in the tree.
    public static BindingsType.Builder<Void> copyOnly(final BindingsType _other, final PropertyTree _propertyTree) {
        return org.apache.activemq.cli.schema.BindingsType.copyOf(_other, _propertyTree, PropertyTreeUse.INCLUDE);
    }

    // Collects list contents as item builders and produces a BindingsType on build(); the type
    // parameter is the enclosing builder that end() returns, which lets nested builders chain back
    // up.
    public static class Builder<_B >
        implements Buildable
    {

        protected final _B _parentBuilder;
        /**
         * Set only when the builder wraps an existing instance without copying; when set, build()
         * returns that instance unchanged and the builder's own lists are not applied to it.
         */
        protected final BindingsType _storedValue;
        /**
         * Each entry is a builder whose parent is this builder; null means the property was never
         * set, which init treats differently from an empty list.
         */
        private List<AddressBindingType.Builder<BindingsType.Builder<_B>>> addressBinding;
        private List<QueueBindingType.Builder<BindingsType.Builder<_B>>> queueBinding;

        /**
         * Three cases: a null source gives an empty builder, _copy true copies each list into
         * per-item builders, and _copy false just stores the source for build() to return.
         */
        public Builder(final _B _parentBuilder, final BindingsType _other, final boolean _copy) {
            this._parentBuilder = _parentBuilder;
            if (_other!= null) {
                if (_copy) {
                    this._storedValue = null;
                    if (_other.addressBinding == null) {
                        this.addressBinding = null;
                    } else {
                        this.addressBinding = new ArrayList<>();
                        for (AddressBindingType _item: _other.addressBinding) {
                            this.addressBinding.add(((_item == null)?null:_item.newCopyBuilder(this)));
                        }
                    }
                    if (_other.queueBinding == null) {
                        this.queueBinding = null;
                    } else {
                        this.queueBinding = new ArrayList<>();
                        for (QueueBindingType _item: _other.queueBinding) {
                            this.queueBinding.add(((_item == null)?null:_item.newCopyBuilder(this)));
                        }
                    }
                } else {
                    this._storedValue = _other;
                }
            } else {
                this._storedValue = null;
            }
        }

        /**
         * Same three cases as the other constructor, with the INCLUDE/EXCLUDE test from copyTo
         * deciding for each list whether it is copied.
         */
        public Builder(final _B _parentBuilder, final BindingsType _other, final boolean _copy, final PropertyTree _propertyTree, final PropertyTreeUse _propertyTreeUse) {
            this._parentBuilder = _parentBuilder;
            if (_other!= null) {
                if (_copy) {
                    this._storedValue = null;
                    final PropertyTree addressBindingPropertyTree = ((_propertyTree == null)?null:_propertyTree.get("addressBinding"));
                    if ((_propertyTreeUse == (com.kscs.util.jaxb.PropertyTreeUse.INCLUDE))?(addressBindingPropertyTree!= null):((addressBindingPropertyTree == null)||(!addressBindingPropertyTree.isLeaf()))) {
                        if (_other.addressBinding == null) {
                            this.addressBinding = null;
                        } else {
                            this.addressBinding = new ArrayList<>();
                            for (AddressBindingType _item: _other.addressBinding) {
                                this.addressBinding.add(((_item == null)?null:_item.newCopyBuilder(this, addressBindingPropertyTree, _propertyTreeUse)));
                            }
                        }
                    }
                    final PropertyTree queueBindingPropertyTree = ((_propertyTree == null)?null:_propertyTree.get("queueBinding"));
                    if ((_propertyTreeUse == (com.kscs.util.jaxb.PropertyTreeUse.INCLUDE))?(queueBindingPropertyTree!= null):((queueBindingPropertyTree == null)||(!queueBindingPropertyTree.isLeaf()))) {
                        if (_other.queueBinding == null) {
                            this.queueBinding = null;
                        } else {
                            this.queueBinding = new ArrayList<>();
                            for (QueueBindingType _item: _other.queueBinding) {
                                this.queueBinding.add(((_item == null)?null:_item.newCopyBuilder(this, queueBindingPropertyTree, _propertyTreeUse)));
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

        /**
         * Returns the parent builder so a chain can continue on the enclosing object; null for a
         * top-level builder.
         */
        public _B end() {
            return this._parentBuilder;
        }

        /**
         * Builds every item builder into a new list of matching size, then assigns that list to
         * the product. A list left null in the builder leaves the product's field as is, which for
         * a new instance stays null until its getter creates it.
         */
        protected <_P extends BindingsType >_P init(final _P _product) {
            if (this.addressBinding!= null) {
                final List<AddressBindingType> addressBinding = new ArrayList<>(this.addressBinding.size());
                for (AddressBindingType.Builder<BindingsType.Builder<_B>> _item: this.addressBinding) {
                    addressBinding.add(_item.build());
                }
                _product.addressBinding = addressBinding;
            }
            if (this.queueBinding!= null) {
                final List<QueueBindingType> queueBinding = new ArrayList<>(this.queueBinding.size());
                for (QueueBindingType.Builder<BindingsType.Builder<_B>> _item: this.queueBinding) {
                    queueBinding.add(_item.build());
                }
                _product.queueBinding = queueBinding;
            }
            return _product;
        }

        /**
         * Adds the given items to the value of "addressBinding"
         * 
         * @param addressBinding
         *     Items to add to the value of the "addressBinding" property
         */
        public BindingsType.Builder<_B> addAddressBinding(final Iterable<? extends AddressBindingType> addressBinding) {
            // A null iterable is ignored; otherwise each item is wrapped in a builder that stores
            // it without copying, so build() puts the same item objects into the product.
            if (addressBinding!= null) {
                if (this.addressBinding == null) {
                    this.addressBinding = new ArrayList<>();
                }
                for (AddressBindingType _item: addressBinding) {
                    this.addressBinding.add(new AddressBindingType.Builder<>(this, _item, false));
                }
            }
            return this;
        }

        /**
         * Sets the new value of "addressBinding" (any previous value will be replaced)
         * 
         * @param addressBinding
         *     New value of the "addressBinding" property.
         */
        public BindingsType.Builder<_B> withAddressBinding(final Iterable<? extends AddressBindingType> addressBinding) {
            // Clearing instead of nulling means a null argument still leaves an empty, non-null
            // list, which init then sets on the product.
            if (this.addressBinding!= null) {
                this.addressBinding.clear();
            }
            return addAddressBinding(addressBinding);
        }

        /**
         * Adds the given items to the value of "addressBinding"
         * 
         * @param addressBinding
         *     Items to add to the value of the "addressBinding" property
         */
        public BindingsType.Builder<_B> addAddressBinding(final AddressBindingType... addressBinding) {
            // Delegates to the Iterable overload through a fixed-size list view of the array.
            addAddressBinding(Arrays.asList(addressBinding));
            return this;
        }

        /**
         * Sets the new value of "addressBinding" (any previous value will be replaced)
         * 
         * @param addressBinding
         *     New value of the "addressBinding" property.
         */
        public BindingsType.Builder<_B> withAddressBinding(final AddressBindingType... addressBinding) {
            // Replaces rather than appends, by way of the Iterable overload.
            withAddressBinding(Arrays.asList(addressBinding));
            return this;
        }

        /**
         * Appends a new, empty item builder to "addressBinding" and returns it
         */
        public AddressBindingType.Builder<? extends BindingsType.Builder<_B>> addAddressBinding() {
            // The returned builder starts empty and its end() comes back here, so callers fill the
            // new item and then continue on this builder.
            if (addressBinding == null) {
                this.addressBinding = new ArrayList<>();
            }
            final AddressBindingType.Builder<BindingsType.Builder<_B>> addressBinding_Builder = new AddressBindingType.Builder<>(this, null, false);
            this.addressBinding.add(addressBinding_Builder);
            return addressBinding_Builder;
        }

        /**
         * Adds the given items to the value of "queueBinding"
         * 
         * @param queueBinding
         *     Items to add to the value of the "queueBinding" property
         */
        public BindingsType.Builder<_B> addQueueBinding(final Iterable<? extends QueueBindingType> queueBinding) {
            // Same rules as addAddressBinding: null is ignored and items are stored without
            // copying.
            if (queueBinding!= null) {
                if (this.queueBinding == null) {
                    this.queueBinding = new ArrayList<>();
                }
                for (QueueBindingType _item: queueBinding) {
                    this.queueBinding.add(new QueueBindingType.Builder<>(this, _item, false));
                }
            }
            return this;
        }

        /**
         * Sets the new value of "queueBinding" (any previous value will be replaced)
         * 
         * @param queueBinding
         *     New value of the "queueBinding" property.
         */
        public BindingsType.Builder<_B> withQueueBinding(final Iterable<? extends QueueBindingType> queueBinding) {
            // As with addressBinding, a null argument leaves an empty list rather than null.
            if (this.queueBinding!= null) {
                this.queueBinding.clear();
            }
            return addQueueBinding(queueBinding);
        }

        /**
         * Adds the given items to the value of "queueBinding"
         * 
         * @param queueBinding
         *     Items to add to the value of the "queueBinding" property
         */
        public BindingsType.Builder<_B> addQueueBinding(final QueueBindingType... queueBinding) {
            addQueueBinding(Arrays.asList(queueBinding));
            return this;
        }

        /**
         * Sets the new value of "queueBinding" (any previous value will be replaced)
         * 
         * @param queueBinding
         *     New value of the "queueBinding" property.
         */
        public BindingsType.Builder<_B> withQueueBinding(final QueueBindingType... queueBinding) {
            withQueueBinding(Arrays.asList(queueBinding));
            return this;
        }

        /**
         * Appends a new, empty item builder to "queueBinding" and returns it
         */
        public QueueBindingType.Builder<? extends BindingsType.Builder<_B>> addQueueBinding() {
            // Same lazy creation and chaining as addAddressBinding().
            if (queueBinding == null) {
                this.queueBinding = new ArrayList<>();
            }
            final QueueBindingType.Builder<BindingsType.Builder<_B>> queueBinding_Builder = new QueueBindingType.Builder<>(this, null, false);
            this.queueBinding.add(queueBinding_Builder);
            return queueBinding_Builder;
        }

        @Override
        public BindingsType build() {
            // No stored value means a fresh instance filled by init; otherwise the wrapped
            // instance is returned as it was given.
            if (_storedValue == null) {
                return this.init(new BindingsType());
            } else {
                return _storedValue;
            }
        }

    }

    // Root selector with no root, parent or property name, so it starts a selection path; obtained
    // through _root().
    public static class Select
        extends org.apache.activemq.cli.schema.BindingsType.Selector<org.apache.activemq.cli.schema.BindingsType.Select, Void>
    {


        Select() {
            super(null, null, null);
        }

        public static org.apache.activemq.cli.schema.BindingsType.Select _root() {
            return new org.apache.activemq.cli.schema.BindingsType.Select();
        }

    }

    // Records which properties are chosen so buildChildren can turn them into a PropertyTree for
    // the copy methods; child selectors stay null until asked for.
    public static class Selector<TRoot extends com.kscs.util.jaxb.Selector<TRoot, ?> , TParent >
        extends com.kscs.util.jaxb.Selector<TRoot, TParent>
    {

        private AddressBindingType.Selector<TRoot, BindingsType.Selector<TRoot, TParent>> addressBinding = null;
        private QueueBindingType.Selector<TRoot, BindingsType.Selector<TRoot, TParent>> queueBinding = null;

        public Selector(final TRoot _root, final TParent _parent, final String _propertyName) {
            super(_root, _parent, _propertyName);
        }

        @Override
        public Map<String, PropertyTree> buildChildren() {
            // Starts from the base class's children and adds only the child selectors that were
            // requested, keyed by the same names the copy methods look up.
            final Map<String, PropertyTree> products = new HashMap<>();
            products.putAll(super.buildChildren());
            if (this.addressBinding!= null) {
                products.put("addressBinding", this.addressBinding.init());
            }
            if (this.queueBinding!= null) {
                products.put("queueBinding", this.queueBinding.init());
            }
            return products;
        }

        public AddressBindingType.Selector<TRoot, BindingsType.Selector<TRoot, TParent>> addressBinding() {
            // Created once and cached, so repeated calls extend the same branch; the new selector
            // names this one as parent and keeps the shared root.
            return ((this.addressBinding == null)?this.addressBinding = new AddressBindingType.Selector<TRoot, BindingsType.Selector<TRoot, TParent>>(this._root, this, "addressBinding"):this.addressBinding);
        }

        public QueueBindingType.Selector<TRoot, BindingsType.Selector<TRoot, TParent>> queueBinding() {
            // Same caching as addressBinding().
            return ((this.queueBinding == null)?this.queueBinding = new QueueBindingType.Selector<TRoot, BindingsType.Selector<TRoot, TParent>>(this._root, this, "queueBinding"):this.queueBinding);
        }

    }

}
