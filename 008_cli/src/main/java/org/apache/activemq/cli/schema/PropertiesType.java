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
 * Field access makes JAXB read and write "property" directly, so an absent element leaves the
 * field null and skips the lazy getter.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "propertiesType", propOrder = {
    "property"
})
public class PropertiesType {

    protected List<PropertyType> property;

    /**
     * Gets the value of the property property.
     *
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the property property.
     *
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getProperty().add(newItem);
     * </pre>
     *
     *
     * <p>Objects of the following type(s) are allowed in the list
     * {@link PropertyType }
     *
     *
     */
    public List<PropertyType> getProperty() {
        // The getter turns a null field into an empty list. After that, copyTo copies an empty
        // list where it would otherwise have copied null.
        if (property == null) {
            property = new ArrayList<PropertyType>();
        }
        return this.property;
    }

    /**
     * Copies all state of this object to the given Builder instance
     *
     */
    public <_B> void copyTo(Builder<_B> _other) {
        // Null is copied as null, so "never set" and "empty" stay different in the builder.
        if (property == null) {
            _other.property = null;
        } else {
            _other.property = new ArrayList<PropertyType.Builder<PropertiesType.Builder<_B>>>();
            for (PropertyType _item : property) {
                // Each non-null element becomes a child builder under _other; null elements stay
                // null at the same index, so the order is kept.
                _other.property.add(((_item == null) ? null : _item.newCopyBuilder(_other)));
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
        return new Builder<Void>(null, null, false);
    }

    /**
     * Returns a new Builder instance pre-filled with all state of the
     * given other object. Parent is set to null. Use .end() to termiante the builder.
     */
    public static <_B> Builder<_B> copyOf(PropertiesType _other) {
        // This starts an empty builder and copies into it, so the result never keeps a reference
        // to _other; a null _other throws NullPointerException.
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
        final PropertyTree propertyPropertyTree = ((_propertyTree == null)?null:_propertyTree.get("property"));
        // With INCLUDE, the list is copied only if the tree has a "property" node. With EXCLUDE,
        // it is dropped only if that node is a leaf; an inner node passes the sub-tree down so
        // only parts of each item are excluded.
        if (_propertyTreeUse == PropertyTreeUse.INCLUDE?(propertyPropertyTree!= null):((propertyPropertyTree == null)||(!propertyPropertyTree.isLeaf()))) {
            // When the rule above skips the list, the builder's list is not changed, and init
            // leaves the product's field null.
            if (property == null) {
                _other.property = null;
            } else {
                _other.property = new ArrayList<PropertyType.Builder<PropertiesType.Builder<_B>>>();
                for (PropertyType _item : property) {
                    // Each item gets the "property" sub-tree, so paths inside it are relative to a
                    // single property element.
                    _other.property.add(((_item == null) ? null : _item.newCopyBuilder(_other, propertyPropertyTree, _propertyTreeUse)));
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
    public static <_B> Builder<_B> copyOf(PropertiesType _other, PropertyTree _propertyTree, PropertyTreeUse _propertyTreeUse) {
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
    public static Builder<Void> copyExcept(PropertiesType _other, PropertyTree _propertyTree) {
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
    public static Builder<Void> copyOnly(PropertiesType _other, PropertyTree _propertyTree) {
        return copyOf(_other, _propertyTree, PropertyTreeUse.INCLUDE);
    }

    // If _storedValue is set, build() returns that same instance and ignores any items added.
    // Otherwise it builds a new PropertiesType from the child builders.
    public static class Builder<_B >
        implements Buildable
    {

        protected final PropertiesType _storedValue;
        private List<PropertyType.Builder<PropertiesType.Builder<_B>>> property;
        protected final _B _parentBuilder;

        public Builder(final _B _parentBuilder, final PropertiesType _other, final boolean _copy) {
            this._parentBuilder = _parentBuilder;
            if (_other!= null) {
                if (_copy) {
                    _storedValue = null;
                    if (_other.property == null) {
                        this.property = null;
                    } else {
                        this.property = new ArrayList<PropertyType.Builder<PropertiesType.Builder<_B>>>();
                        for (PropertyType _item: _other.property) {
                            this.property.add(((_item == null)?null :_item.newCopyBuilder(this)));
                        }
                    }
                } else {
                    // With _copy false, the source is kept by reference and build() returns it as
                    // is.
                    _storedValue = _other;
                }
            } else {
                _storedValue = null;
            }
        }

        public Builder(final _B _parentBuilder, final PropertiesType _other, final boolean _copy, final PropertyTree _propertyTree, final PropertyTreeUse _propertyTreeUse) {
            this._parentBuilder = _parentBuilder;
            if (_other!= null) {
                if (_copy) {
                    _storedValue = null;
                    final PropertyTree propertyPropertyTree = ((_propertyTree == null)?null:_propertyTree.get("property"));
                    // This is the same include/exclude test as in copyTo, applied while the
                    // builder is being constructed.
                    if (_propertyTreeUse == PropertyTreeUse.INCLUDE?(propertyPropertyTree!= null):((propertyPropertyTree == null)||(!propertyPropertyTree.isLeaf()))) {
                        if (_other.property == null) {
                            this.property = null;
                        } else {
                            this.property = new ArrayList<PropertyType.Builder<PropertiesType.Builder<_B>>>();
                            for (PropertyType _item: _other.property) {
                                this.property.add(((_item == null)?null :_item.newCopyBuilder(this, propertyPropertyTree, _propertyTreeUse)));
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
         * This returns the parent builder so nested chains can continue upward. It is null for
         * root builders.
         */
        public _B end() {
            return (this._parentBuilder);
        }

        /**
         * Fills the given _product with the data of this builder, and returns _product.
         * For use by Inheriting Builders.
         */
        protected<_P extends PropertiesType >_P init(_P _product) {
            // A null list is left null on the product rather than replaced with an empty list.
            if (this.property!= null) {
                final List<PropertyType> property = new ArrayList<PropertyType>(this.property.size());
                for (PropertyType.Builder<PropertiesType.Builder<_B>> _item: this.property) {
                    // A null entry copied from the source would throw NullPointerException here.
                    property.add(_item.build());
                }
                _product.property = property;
            }
            return _product;
        }

        /**
         * Adds the given items to the value of "property"
         *
         * @param property
         *     Items to add to the value of the "property" property
         */
        public PropertiesType.Builder<_B> addProperty(final Iterable<? extends PropertyType> property) {
            if (property!= null) {
                if (this.property == null) {
                    this.property = new ArrayList<PropertyType.Builder<PropertiesType.Builder<_B>>>();
                }
                for (PropertyType _item: property) {
                    // Items are wrapped with _copy false, so build() returns these same
                    // PropertyType instances, not copies.
                    this.property.add(new PropertyType.Builder<PropertiesType.Builder<_B>>(this, _item, false));
                }
            }
            return this;
        }

        /**
         * Sets the new value of "property" (any previous value will be replaced)
         *
         * @param property
         *     New value of the "property" property.
         */
        public PropertiesType.Builder<_B> withProperty(final Iterable<? extends PropertyType> property) {
            // The list is cleared in place, so withProperty(null) leaves an existing list empty
            // rather than null.
            if (this.property!= null) {
                this.property.clear();
            }
            return addProperty(property);
        }

        /**
         * Adds the given items to the value of "property"
         *
         * @param property
         *     Items to add to the value of the "property" property
         */
        public PropertiesType.Builder<_B> addProperty(PropertyType... property) {
            // A null varargs array throws here in Arrays.asList.
            addProperty(Arrays.asList(property));
            return this;
        }

        /**
         * Sets the new value of "property" (any previous value will be replaced)
         *
         * @param property
         *     New value of the "property" property.
         */
        public PropertiesType.Builder<_B> withProperty(PropertyType... property) {
            withProperty(Arrays.asList(property));
            return this;
        }

        /**
         * Adds a new builder for an item of "property" and returns it
         *
         */
        public PropertyType.Builder<? extends PropertiesType.Builder<_B>> addProperty() {
            if (property == null) {
                this.property = new ArrayList<PropertyType.Builder<PropertiesType.Builder<_B>>>();
            }
            // The new item builder has no source object, so it builds a new PropertyType. Call
            // end() on it to return to this builder.
            final PropertyType.Builder<PropertiesType.Builder<_B>> property_Builder = new PropertyType.Builder<PropertiesType.Builder<_B>>(this, null, false);
            this.property.add(property_Builder);
            return property_Builder;
        }

        @Override
        public PropertiesType build() {
            // A stored instance takes priority over any items added afterwards.
            if (_storedValue == null) {
                return this.init(new PropertiesType());
            } else {
                return _storedValue;
            }
        }

    }

    public static class Select
        extends PropertiesType.Selector<PropertiesType.Select, Void>
    {


        Select() {
            super(null, null, null);
        }

        public static PropertiesType.Select _root() {
            return new PropertiesType.Select();
        }

    }

    public static class Selector<TRoot extends com.kscs.util.jaxb.Selector<TRoot, ?> , TParent >
        extends com.kscs.util.jaxb.Selector<TRoot, TParent>
    {

        private PropertyType.Selector<TRoot, PropertiesType.Selector<TRoot, TParent>> property = null;

        public Selector(final TRoot _root, final TParent _parent, final String _propertyName) {
            super(_root, _parent, _propertyName);
        }

        @Override
        public Map<String, PropertyTree> buildChildren() {
            final Map<String, PropertyTree> products = new HashMap<String, PropertyTree>();
            // Entries from the base selector go in first, so the "property" entry made here
            // overrides any entry with the same key.
            products.putAll(super.buildChildren());
            if (this.property!= null) {
                products.put("property", this.property.init());
            }
            return products;
        }

        public PropertyType.Selector<TRoot, PropertiesType.Selector<TRoot, TParent>> property() {
            // The child selector is created on first call and reused, so repeated calls extend the
            // same sub-tree.
            return ((this.property == null)?this.property = new PropertyType.Selector<TRoot, PropertiesType.Selector<TRoot, TParent>>(this._root, this, "property"):this.property);
        }

    }

}
