/*
 * Represents a message body, mapped through JAXB fields: its text is the element's content and its
 * isLarge flag is an XML attribute. A fluent Builder and a Selector support property-filtered
 * copies. Instances move into a Builder either by copying the two fields or by holding the
 * instance itself, and build() produces either a new filled instance or that held one. The
 * PropertyTree overloads copy only, or all except, the properties named in a tree from Selector.
 * Both fields are immutable types, so copies share their values without linking the objects.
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
import javax.xml.bind.annotation.XmlValue;

/**
 * The body of a message.
 *
 *
 * <p>Java class for bodyType complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "bodyType", propOrder = {
    "value"
})
public class BodyType {

    // Text content of the element rather than a child element; null when not set.
    @XmlValue
    protected String value;
    // A Boolean rather than a boolean, so null stands for an absent attribute and is passed along
    // as null by the copy paths.
    @XmlAttribute(name = "isLarge")
    protected Boolean isLarge;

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
     * Gets the value of the isLarge property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isIsLarge() {
        // May return null when the attribute was absent; unboxing that result directly would
        // throw.
        return isLarge;
    }

    /**
     * Sets the value of the isLarge property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setIsLarge(Boolean value) {
        this.isLarge = value;
    }

    // Overwrites both builder fields; because String and Boolean are immutable, sharing the
    // references gives an independent copy.
    public <_B> void copyTo(Builder<_B> _other) {
        _other.value = this.value;
        _other.isLarge = this.isLarge;
    }

    // Passing true makes the builder copy the two fields instead of storing this instance; the
    // parent is what end() returns.
    public <_B> BodyType.Builder<_B> newCopyBuilder(_B _parentBuilder) {
        return new BodyType.Builder<_B>(_parentBuilder, this, true);
    }

    public BodyType.Builder<Void> newCopyBuilder() {
        return newCopyBuilder(null);
    }

    public static BodyType.Builder<Void> builder() {
        return new BodyType.Builder<Void>(null, null, false);
    }

    // Fills an empty builder through copyTo; a null argument throws NullPointerException.
    public static <_B> BodyType.Builder<_B> copyOf(final BodyType _other) {
        final BodyType.Builder<_B> _newBuilder = new BodyType.Builder<_B>(null, null, false);
        _other.copyTo(_newBuilder);
        return _newBuilder;
    }

    // Per property, INCLUDE copies it only when the tree has a node of that name, and EXCLUDE
    // skips it only when that node exists and is a leaf. Example: EXCLUDE with a tree holding a
    // leaf isLarge copies value and leaves the builder's isLarge as it was. The same tree with
    // INCLUDE copies only isLarge.
    public <_B> void copyTo(Builder<_B> _other, final PropertyTree _propertyTree, final PropertyTreeUse _propertyTreeUse) {
        final PropertyTree valuePropertyTree = ((_propertyTree == null)?null:_propertyTree.get("value"));
        if ((_propertyTreeUse == (com.kscs.util.jaxb.PropertyTreeUse.INCLUDE))?(valuePropertyTree!= null):((valuePropertyTree == null)||(!valuePropertyTree.isLeaf()))) {
            _other.value = this.value;
        }
        final PropertyTree isLargePropertyTree = ((_propertyTree == null)?null:_propertyTree.get("isLarge"));
        if ((_propertyTreeUse == (com.kscs.util.jaxb.PropertyTreeUse.INCLUDE))?(isLargePropertyTree!= null):((isLargePropertyTree == null)||(!isLargePropertyTree.isLeaf()))) {
            _other.isLarge = this.isLarge;
        }
    }

    public <_B> BodyType.Builder<_B> newCopyBuilder(_B _parentBuilder, final PropertyTree _propertyTree, final PropertyTreeUse _propertyTreeUse) {
        return new BodyType.Builder<_B>(_parentBuilder, this, true, _propertyTree, _propertyTreeUse);
    }

    public BodyType.Builder<Void> newCopyBuilder(final PropertyTree _propertyTree, final PropertyTreeUse _propertyTreeUse) {
        return newCopyBuilder(null, _propertyTree, _propertyTreeUse);
    }

    public static <_B> BodyType.Builder<_B> copyOf(final BodyType _other, final PropertyTree _propertyTree, final PropertyTreeUse _propertyTreeUse) {
        final BodyType.Builder<_B> _newBuilder = new BodyType.Builder<_B>(null, null, false);
        _other.copyTo(_newBuilder, _propertyTree, _propertyTreeUse);
        return _newBuilder;
    }

    // Copies all properties except those marked by leaf nodes.
    public static BodyType.Builder<Void> copyExcept(final BodyType _other, final PropertyTree _propertyTree) {
        return org.apache.activemq.cli.schema.BodyType.copyOf(_other, _propertyTree, PropertyTreeUse.EXCLUDE);
    }

    // Copies only the properties present in the tree.
    public static BodyType.Builder<Void> copyOnly(final BodyType _other, final PropertyTree _propertyTree) {
        return org.apache.activemq.cli.schema.BodyType.copyOf(_other, _propertyTree, PropertyTreeUse.INCLUDE);
    }

    // Holds value and isLarge until build(); the type parameter is the enclosing builder returned
    // by end().
    public static class Builder<_B >
        implements Buildable
    {

        protected final _B _parentBuilder;
        /**
         * Non-null only when wrapping an existing instance without copying; build() then returns
         * it and ignores withValue and withIsLarge.
         */
        protected final BodyType _storedValue;
        private String value;
        private Boolean isLarge;

        /**
         * A null source gives an empty builder, _copy true copies the fields, and _copy false
         * stores the source for build() to return.
         */
        public Builder(final _B _parentBuilder, final BodyType _other, final boolean _copy) {
            this._parentBuilder = _parentBuilder;
            if (_other!= null) {
                if (_copy) {
                    this._storedValue = null;
                    this.value = _other.value;
                    this.isLarge = _other.isLarge;
                } else {
                    this._storedValue = _other;
                }
            } else {
                this._storedValue = null;
            }
        }

        /**
         * Same as the other constructor, but each field is copied only when the INCLUDE/EXCLUDE
         * test passes; skipped fields stay null.
         */
        public Builder(final _B _parentBuilder, final BodyType _other, final boolean _copy, final PropertyTree _propertyTree, final PropertyTreeUse _propertyTreeUse) {
            this._parentBuilder = _parentBuilder;
            if (_other!= null) {
                if (_copy) {
                    this._storedValue = null;
                    final PropertyTree valuePropertyTree = ((_propertyTree == null)?null:_propertyTree.get("value"));
                    if ((_propertyTreeUse == (com.kscs.util.jaxb.PropertyTreeUse.INCLUDE))?(valuePropertyTree!= null):((valuePropertyTree == null)||(!valuePropertyTree.isLeaf()))) {
                        this.value = _other.value;
                    }
                    final PropertyTree isLargePropertyTree = ((_propertyTree == null)?null:_propertyTree.get("isLarge"));
                    if ((_propertyTreeUse == (com.kscs.util.jaxb.PropertyTreeUse.INCLUDE))?(isLargePropertyTree!= null):((isLargePropertyTree == null)||(!isLargePropertyTree.isLeaf()))) {
                        this.isLarge = _other.isLarge;
                    }
                } else {
                    this._storedValue = _other;
                }
            } else {
                this._storedValue = null;
            }
        }

        /**
         * Returns the enclosing builder to continue a chain, or null for a top-level builder.
         */
        public _B end() {
            return this._parentBuilder;
        }

        /**
         * Copies both fields onto the given product, including nulls; the generic parameter lets
         * subclasses fill their own product type.
         */
        protected <_P extends BodyType >_P init(final _P _product) {
            _product.value = this.value;
            _product.isLarge = this.isLarge;
            return _product;
        }

        /**
         * Sets the new value of "value" (any previous value will be replaced)
         * 
         * @param value
         *     New value of the "value" property.
         */
        public BodyType.Builder<_B> withValue(final String value) {
            this.value = value;
            return this;
        }

        /**
         * Sets the new value of "isLarge" (any previous value will be replaced)
         * 
         * @param isLarge
         *     New value of the "isLarge" property.
         */
        public BodyType.Builder<_B> withIsLarge(final Boolean isLarge) {
            this.isLarge = isLarge;
            return this;
        }

        @Override
        public BodyType build() {
            // Fresh instance from the builder's fields unless an instance was stored.
            if (_storedValue == null) {
                return this.init(new BodyType());
            } else {
                return _storedValue;
            }
        }

    }

    // Root selector with no root, parent or property name; obtained through _root().
    public static class Select
        extends org.apache.activemq.cli.schema.BodyType.Selector<org.apache.activemq.cli.schema.BodyType.Select, Void>
    {


        Select() {
            super(null, null, null);
        }

        public static org.apache.activemq.cli.schema.BodyType.Select _root() {
            return new org.apache.activemq.cli.schema.BodyType.Select();
        }

    }

    // Tracks which of the two properties were chosen so buildChildren can produce the PropertyTree
    // used by the filtered copy methods.
    public static class Selector<TRoot extends com.kscs.util.jaxb.Selector<TRoot, ?> , TParent >
        extends com.kscs.util.jaxb.Selector<TRoot, TParent>
    {

        private com.kscs.util.jaxb.Selector<TRoot, BodyType.Selector<TRoot, TParent>> value = null;
        private com.kscs.util.jaxb.Selector<TRoot, BodyType.Selector<TRoot, TParent>> isLarge = null;

        public Selector(final TRoot _root, final TParent _parent, final String _propertyName) {
            super(_root, _parent, _propertyName);
        }

        @Override
        public Map<String, PropertyTree> buildChildren() {
            // Adds only the requested properties to the base class's children, under the names
            // copyTo looks up.
            final Map<String, PropertyTree> products = new HashMap<String, PropertyTree>();
            products.putAll(super.buildChildren());
            if (this.value!= null) {
                products.put("value", this.value.init());
            }
            if (this.isLarge!= null) {
                products.put("isLarge", this.isLarge.init());
            }
            return products;
        }

        public com.kscs.util.jaxb.Selector<TRoot, BodyType.Selector<TRoot, TParent>> value() {
            // Created on the first call and reused, so the same node is extended each time.
            return ((this.value == null)?this.value = new com.kscs.util.jaxb.Selector<TRoot, BodyType.Selector<TRoot, TParent>>(this._root, this, "value"):this.value);
        }

        public com.kscs.util.jaxb.Selector<TRoot, BodyType.Selector<TRoot, TParent>> isLarge() {
            // Same caching as value().
            return ((this.isLarge == null)?this.isLarge = new com.kscs.util.jaxb.Selector<TRoot, BodyType.Selector<TRoot, TParent>>(this._root, this, "isLarge"):this.isLarge);
        }

    }

}
