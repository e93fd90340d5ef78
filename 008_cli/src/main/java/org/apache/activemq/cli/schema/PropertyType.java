/*
 * Maps one property element with three string attributes (name, value, type) to fields that JAXB
 * reads and writes directly, and adds builders and selectors for making and partly copying
 * instances. A Builder either fills a new PropertyType from its own fields or hands back a stored
 * instance, and its end() returns an optional parent builder so builders can nest. Select._root()
 * starts a Selector chain: each name(), value() or type() call marks one property, and
 * buildChildren turns the marks into a PropertyTree keyed by property name. copyOnly and
 * copyExcept pass that tree to copyTo or the filtering Builder constructor, which check the same
 * three keys to decide which fields to carry over.
 */
package org.apache.activemq.cli.schema;

import com.kscs.util.jaxb.Buildable;
import com.kscs.util.jaxb.PropertyTree;
import com.kscs.util.jaxb.PropertyTreeUse;

import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * One message property, held entirely in the name, value and type attributes of a property
 * element.
 *
 *
 * <p>Java class for propertyType complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "propertyType")
public class PropertyType {

    /**
     * Field access means JAXB fills these fields without the setters; an attribute absent from the
     * XML leaves its field null.
     */
    @XmlAttribute(name = "name")
    protected String name;
    @XmlAttribute(name = "value")
    protected String value;
    @XmlAttribute(name = "type")
    protected String type;

    /**
     * Gets the value of the name property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the value property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getValue() {
        return value;
    }

    /**
     * Sets the value of the value property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Gets the value of the type property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setType(String value) {
        this.type = value;
    }

    // All three fields are strings, so assigning the references is a full copy.
    public <_B> void copyTo(Builder<_B> _other) {
        _other.name = this.name;
        _other.value = this.value;
        _other.type = this.type;
    }

    /**
     * Passing _copy as true copies the three fields into the builder, so later with* calls change
     * only the builder and build() returns a new PropertyType, never this one.
     */
    public <_B> PropertyType.Builder<_B> newCopyBuilder(_B _parentBuilder) {
        return new PropertyType.Builder<_B>(_parentBuilder, this, true);
    }

    public PropertyType.Builder<Void> newCopyBuilder() {
        return newCopyBuilder(null);
    }

    /**
     * A null source leaves _storedValue and all three fields null, so build() makes an instance
     * with every attribute unset.
     */
    public static PropertyType.Builder<Void> builder() {
        return new PropertyType.Builder<Void>(null, null, false);
    }

    public static <_B> PropertyType.Builder<_B> copyOf(final PropertyType _other) {
        // A null _other throws NullPointerException at the copyTo call below.
        final PropertyType.Builder<_B> _newBuilder = new PropertyType.Builder<_B>(null, null, false);
        _other.copyTo(_newBuilder);
        return _newBuilder;
    }

    public <_B> void copyTo(Builder<_B> _other, final PropertyTree _propertyTree, final PropertyTreeUse _propertyTreeUse) {
        // INCLUDE copies a field only when the tree names it; EXCLUDE copies it unless the tree
        // names it as a leaf.
        final PropertyTree namePropertyTree = ((_propertyTree == null)?null:_propertyTree.get("name"));
        // Example with a tree holding only a leaf "name": INCLUDE copies name alone, EXCLUDE
        // copies value and type but not name; with a null tree INCLUDE copies nothing and EXCLUDE
        // copies all three.
        if ((_propertyTreeUse == PropertyTreeUse.INCLUDE)?(namePropertyTree!= null):((namePropertyTree == null)||(!namePropertyTree.isLeaf()))) {
            _other.name = this.name;
        }
        final PropertyTree valuePropertyTree = ((_propertyTree == null)?null:_propertyTree.get("value"));
        if ((_propertyTreeUse == PropertyTreeUse.INCLUDE)?(valuePropertyTree!= null):((valuePropertyTree == null)||(!valuePropertyTree.isLeaf()))) {
            _other.value = this.value;
        }
        final PropertyTree typePropertyTree = ((_propertyTree == null)?null:_propertyTree.get("type"));
        if ((_propertyTreeUse == PropertyTreeUse.INCLUDE)?(typePropertyTree!= null):((typePropertyTree == null)||(!typePropertyTree.isLeaf()))) {
            _other.type = this.type;
        }
    }

    public <_B> PropertyType.Builder<_B> newCopyBuilder(_B _parentBuilder, final PropertyTree _propertyTree, final PropertyTreeUse _propertyTreeUse) {
        return new PropertyType.Builder<_B>(_parentBuilder, this, true, _propertyTree, _propertyTreeUse);
    }

    public PropertyType.Builder<Void> newCopyBuilder(final PropertyTree _propertyTree, final PropertyTreeUse _propertyTreeUse) {
        return newCopyBuilder(null, _propertyTree, _propertyTreeUse);
    }

    public static <_B> PropertyType.Builder<_B> copyOf(final PropertyType _other, final PropertyTree _propertyTree, final PropertyTreeUse _propertyTreeUse) {
        final PropertyType.Builder<_B> _newBuilder = new PropertyType.Builder<_B>(null, null, false);
        _other.copyTo(_newBuilder, _propertyTree, _propertyTreeUse);
        return _newBuilder;
    }

    /**
     * Under EXCLUDE only leaf nodes block a copy, and a string field has no children, so a
     * non-leaf "name" node still lets name through.
     */
    public static PropertyType.Builder<Void> copyExcept(final PropertyType _other, final PropertyTree _propertyTree) {
        return copyOf(_other, _propertyTree, PropertyTreeUse.EXCLUDE);
    }

    public static PropertyType.Builder<Void> copyOnly(final PropertyType _other, final PropertyTree _propertyTree) {
        return copyOf(_other, _propertyTree, PropertyTreeUse.INCLUDE);
    }

    /**
     * Wraps either a stored PropertyType that build() returns as it is, or its own name, value and
     * type that build() copies into a new instance.
     */
    public static class Builder<_B >
        implements Buildable
    {

        protected final _B _parentBuilder;
        protected final PropertyType _storedValue;
        private String name;
        private String value;
        private String type;

        /**
         * Three cases: null _other gives an empty builder; _copy true copies the fields and stores
         * nothing; _copy false stores _other itself.
         */
        public Builder(final _B _parentBuilder, final PropertyType _other, final boolean _copy) {
            this._parentBuilder = _parentBuilder;
            if (_other!= null) {
                if (_copy) {
                    this._storedValue = null;
                    this.name = _other.name;
                    this.value = _other.value;
                    this.type = _other.type;
                } else {
                    // With a stored value, build() ignores the builder's own fields, so with*
                    // calls on this builder have no effect on the result.
                    this._storedValue = _other;
                }
            } else {
                this._storedValue = null;
            }
        }

        public Builder(final _B _parentBuilder, final PropertyType _other, final boolean _copy, final PropertyTree _propertyTree, final PropertyTreeUse _propertyTreeUse) {
            this._parentBuilder = _parentBuilder;
            if (_other!= null) {
                if (_copy) {
                    this._storedValue = null;
                    final PropertyTree namePropertyTree = ((_propertyTree == null)?null:_propertyTree.get("name"));
                    // Same INCLUDE/EXCLUDE test as copyTo with a tree, applied while constructing
                    // so a filtered copy needs no second pass.
                    if ((_propertyTreeUse == PropertyTreeUse.INCLUDE)?(namePropertyTree!= null):((namePropertyTree == null)||(!namePropertyTree.isLeaf()))) {
                        this.name = _other.name;
                    }
                    final PropertyTree valuePropertyTree = ((_propertyTree == null)?null:_propertyTree.get("value"));
                    if ((_propertyTreeUse == PropertyTreeUse.INCLUDE)?(valuePropertyTree!= null):((valuePropertyTree == null)||(!valuePropertyTree.isLeaf()))) {
                        this.value = _other.value;
                    }
                    final PropertyTree typePropertyTree = ((_propertyTree == null)?null:_propertyTree.get("type"));
                    if ((_propertyTreeUse == PropertyTreeUse.INCLUDE)?(typePropertyTree!= null):((typePropertyTree == null)||(!typePropertyTree.isLeaf()))) {
                        this.type = _other.type;
                    }
                } else {
                    this._storedValue = _other;
                }
            } else {
                this._storedValue = null;
            }
        }

        /**
         * Returns the parent given at construction, letting a nested builder hand control back to
         * its enclosing builder; it is null for builders made by builder() or copyOf.
         */
        public _B end() {
            return this._parentBuilder;
        }

        /**
         * Generic so a subclass builder can fill an instance of a subtype; the same object is
         * returned after all three fields are set.
         */
        protected <_P extends PropertyType >_P init(final _P _product) {
            _product.name = this.name;
            _product.value = this.value;
            _product.type = this.type;
            return _product;
        }

        /**
         * Sets the new value of "name" (any previous value will be replaced)
         *
         * @param name
         *     New value of the "name" property.
         */
        public PropertyType.Builder<_B> withName(final String name) {
            // Returns this so calls can be chained.
            this.name = name;
            return this;
        }

        /**
         * Sets the new value of "value" (any previous value will be replaced)
         *
         * @param value
         *     New value of the "value" property.
         */
        public PropertyType.Builder<_B> withValue(final String value) {
            this.value = value;
            return this;
        }

        /**
         * Sets the new value of "type" (any previous value will be replaced)
         *
         * @param type
         *     New value of the "type" property.
         */
        public PropertyType.Builder<_B> withType(final String type) {
            this.type = type;
            return this;
        }

        @Override
        public PropertyType build() {
            // A non-null stored value means the builder wraps an existing instance, so that
            // instance is returned and no new object is made.
            if (_storedValue == null) {
                return this.init(new PropertyType());
            } else {
                return _storedValue;
            }
        }

    }

    /**
     * Root selector with no parent; the constructor is package-private, so callers elsewhere start
     * a chain through _root().
     */
    public static class Select
        extends PropertyType.Selector<PropertyType.Select, Void>
    {


        Select() {
            super(null, null, null);
        }

        public static PropertyType.Select _root() {
            return new PropertyType.Select();
        }

    }

    /**
     * TRoot is the root selector type, kept across the chain; TParent is whatever a child selector
     * returns to, so a chain can go back up to its parent.
     */
    public static class Selector<TRoot extends com.kscs.util.jaxb.Selector<TRoot, ?> , TParent >
        extends com.kscs.util.jaxb.Selector<TRoot, TParent>
    {

        /**
         * Each stays null until its accessor is first called, and only non-null ones end up in the
         * tree.
         */
        private com.kscs.util.jaxb.Selector<TRoot, PropertyType.Selector<TRoot, TParent>> name = null;
        private com.kscs.util.jaxb.Selector<TRoot, PropertyType.Selector<TRoot, TParent>> value = null;
        private com.kscs.util.jaxb.Selector<TRoot, PropertyType.Selector<TRoot, TParent>> type = null;

        public Selector(final TRoot _root, final TParent _parent, final String _propertyName) {
            super(_root, _parent, _propertyName);
        }

        @Override
        public Map<String, PropertyTree> buildChildren() {
            // Children from the base selector go in first, then only the properties that were
            // asked for; after calling only name(), the map holds the entry "name" plus whatever
            // the base adds.
            final Map<String, PropertyTree> products = new HashMap<String, PropertyTree>();
            products.putAll(super.buildChildren());
            if (this.name!= null) {
                products.put("name", this.name.init());
            }
            if (this.value!= null) {
                products.put("value", this.value.init());
            }
            if (this.type!= null) {
                products.put("type", this.type.init());
            }
            return products;
        }

        public com.kscs.util.jaxb.Selector<TRoot, PropertyType.Selector<TRoot, TParent>> name() {
            // Creates the child selector on first call and reuses it afterwards, so repeated
            // name() calls mark one tree node, not several.
            return ((this.name == null)?this.name = new com.kscs.util.jaxb.Selector<TRoot, PropertyType.Selector<TRoot, TParent>>(this._root, this, "name"):this.name);
        }

        public com.kscs.util.jaxb.Selector<TRoot, PropertyType.Selector<TRoot, TParent>> value() {
            return ((this.value == null)?this.value = new com.kscs.util.jaxb.Selector<TRoot, PropertyType.Selector<TRoot, TParent>>(this._root, this, "value"):this.value);
        }

        public com.kscs.util.jaxb.Selector<TRoot, PropertyType.Selector<TRoot, TParent>> type() {
            // The key "type" must match the one copyTo and the filtering constructor look up, or a
            // selection here would have no effect on copying.
            return ((this.type == null)?this.type = new com.kscs.util.jaxb.Selector<TRoot, PropertyType.Selector<TRoot, TParent>>(this._root, this, "type"):this.type);
        }

    }

}
