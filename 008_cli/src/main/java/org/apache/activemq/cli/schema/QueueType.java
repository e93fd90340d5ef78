/*
 * Holds one queue entry bound to XML: the element text maps to value and the name attribute maps
 * to name. The class adds fluent builders and selective copying. A Builder either wraps an
 * existing instance, which build then returns as is, or keeps its own value and name and builds a
 * fresh object from them. The copy methods fill a builder from an instance, optionally filtered by
 * a PropertyTree that a Selector chain produces, so only the chosen properties are carried over.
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

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "queueType", propOrder = {
    "value"
})
public class QueueType {

    // Element text content; with field access JAXB reads and writes this field directly, not
    // through the getter and setter.
    @XmlValue
    protected String value;
    @XmlAttribute(name = "name")
    protected String name;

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

    // Copies both fields into the builder unconditionally; this only shows in build output when
    // the builder holds no stored instance.
    public<_B >void copyTo(Builder<_B> _other) {
        _other.value = this.value;
        _other.name = this.name;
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

    // Starts from an empty builder with no stored instance, so build yields a new QueueType
    // holding the copied fields rather than _other itself; _other must not be null.
    public static<_B >Builder<_B> copyOf(QueueType _other) {
        Builder<_B> _newBuilder = new Builder<_B>(null, null, false);
        _other.copyTo(_newBuilder);
        return _newBuilder;
    }

    // For each property, INCLUDE copies only when the tree names it. Any other mode copies unless
    // the tree names it as a leaf, because a non-leaf entry excludes only nested parts. Example:
    // an EXCLUDE tree holding the leaf "name" copies value and leaves the builder's name
    // unchanged. A null tree copies everything under EXCLUDE and nothing under INCLUDE.
    public<_B >void copyTo(Builder<_B> _other, PropertyTree _propertyTree, PropertyTreeUse _propertyTreeUse) {
        final PropertyTree valuePropertyTree = ((_propertyTree == null)?null:_propertyTree.get("value"));
        if (_propertyTreeUse == PropertyTreeUse.INCLUDE?(valuePropertyTree!= null):((valuePropertyTree == null)||(!valuePropertyTree.isLeaf()))) {
            _other.value = this.value;
        }
        final PropertyTree namePropertyTree = ((_propertyTree == null)?null:_propertyTree.get("name"));
        if (_propertyTreeUse == PropertyTreeUse.INCLUDE?(namePropertyTree!= null):((namePropertyTree == null)||(!namePropertyTree.isLeaf()))) {
            _other.name = this.name;
        }
    }

    public<_B >Builder<_B> newCopyBuilder(_B _parentBuilder, PropertyTree _propertyTree, PropertyTreeUse _propertyTreeUse) {
        return new Builder<_B>(_parentBuilder, this, true, _propertyTree, _propertyTreeUse);
    }

    public Builder<Void> newCopyBuilder(PropertyTree _propertyTree, PropertyTreeUse _propertyTreeUse) {
        return newCopyBuilder(null, _propertyTree, _propertyTreeUse);
    }

    public static<_B >Builder<_B> copyOf(QueueType _other, PropertyTree _propertyTree, PropertyTreeUse _propertyTreeUse) {
        Builder<_B> _newBuilder = new Builder<_B>(null, null, false);
        _other.copyTo(_newBuilder, _propertyTree, _propertyTreeUse);
        return _newBuilder;
    }

    // Builder<Void> is inferred for the generic copyOf, so the result has no parent and its end
    // returns null.
    public static Builder<Void> copyExcept(QueueType _other, PropertyTree _propertyTree) {
        return copyOf(_other, _propertyTree, PropertyTreeUse.EXCLUDE);
    }

    public static Builder<Void> copyOnly(QueueType _other, PropertyTree _propertyTree) {
        return copyOf(_other, _propertyTree, PropertyTreeUse.INCLUDE);
    }

    // Collects value and name for a new QueueType, or wraps an existing one, and can sit inside an
    // enclosing builder of type _B.
    public static class Builder<_B >implements Buildable
    {

        /**
         * Returned by end, so a nested builder can hand the fluent chain back to its enclosing
         * builder; null for a top-level builder.
         */
        protected final _B _parentBuilder;
        /**
         * Non-null only when constructed from an existing instance with _copy false; build then
         * returns that very instance and ignores withValue and withName.
         */
        protected final QueueType _storedValue;
        private String value;
        private String name;

        public Builder(_B _parentBuilder, QueueType _other, boolean _copy) {
            this._parentBuilder = _parentBuilder;
            // With _copy true the fields are copied and no instance is stored; a null _other gives
            // an empty builder either way.
            if (_other!= null) {
                if (_copy) {
                    this._storedValue = null;
                    this.value = _other.value;
                    this.name = _other.name;
                } else {
                    this._storedValue = _other;
                }
            } else {
                this._storedValue = null;
            }
        }

        /**
         * Like the first constructor, but it applies the same include/exclude rule as the filtered
         * copyTo to each property; skipped properties stay null.
         */
        public Builder(_B _parentBuilder, QueueType _other, boolean _copy, PropertyTree _propertyTree, PropertyTreeUse _propertyTreeUse) {
            this._parentBuilder = _parentBuilder;
            if (_other!= null) {
                if (_copy) {
                    this._storedValue = null;
                    final PropertyTree valuePropertyTree = ((_propertyTree == null)?null:_propertyTree.get("value"));
                    if (_propertyTreeUse == PropertyTreeUse.INCLUDE?(valuePropertyTree!= null):((valuePropertyTree == null)||(!valuePropertyTree.isLeaf()))) {
                        this.value = _other.value;
                    }
                    final PropertyTree namePropertyTree = ((_propertyTree == null)?null:_propertyTree.get("name"));
                    if (_propertyTreeUse == PropertyTreeUse.INCLUDE?(namePropertyTree!= null):((namePropertyTree == null)||(!namePropertyTree.isLeaf()))) {
                        this.name = _other.name;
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
         * Writes the builder's fields onto a supplied product and returns it, so a product of a
         * subclass type can be filled the same way.
         */
        protected<_P extends QueueType >_P init(_P _product) {
            _product.value = this.value;
            _product.name = this.name;
            return _product;
        }

        /**
         * Sets the new value of this Builder.
         * 
         * @param value
         *     Value to set
         * @return
         *     This builder for chained calls.
         */
        public Builder<_B> withValue(String value) {
            this.value = value;
            return this;
        }

        /**
         * Sets the new value of this Builder.
         * 
         * @param name
         *     Value to set
         * @return
         *     This builder for chained calls.
         */
        public Builder<_B> withName(String name) {
            this.name = name;
            return this;
        }

        /**
         * Makes a new QueueType from the current fields unless an instance was stored, in which
         * case that same object comes back.
         */
        @Override
        public QueueType build() {
            if (_storedValue == null) {
                return this.init(new QueueType());
            } else {
                return _storedValue;
            }
        }

    }

    public static class Select
        extends Selector<Select, Void>
    {


        /**
         * Root selector with no root, parent or property name; _root is the entry point for a
         * selection chain.
         */
        Select() {
            super(null, null, null);
        }

        public static Select _root() {
            return new Select();
        }

    }

    // Records which properties of a queue entry a caller selects. Each accessor lazily creates and
    // caches a child selector, so repeated calls return the same one. buildChildren turns only the
    // touched children into PropertyTree entries keyed by property name; calling name() alone
    // yields a "name" entry plus whatever the base class adds.
    public static class Selector<TRoot extends com.kscs.util.jaxb.Selector<TRoot, ?>, TParent >
        extends com.kscs.util.jaxb.Selector<TRoot, TParent>
    {

        private com.kscs.util.jaxb.Selector<TRoot, Selector<TRoot, TParent>> value = null;
        private com.kscs.util.jaxb.Selector<TRoot, Selector<TRoot, TParent>> name = null;

        public Selector(TRoot _root, TParent _parent, String _propertyName) {
            super(_root, _parent, _propertyName);
        }

        @Override
        public Map<String, PropertyTree> buildChildren() {
            Map<String, PropertyTree> products = new HashMap<String, PropertyTree>();
            // Base entries go in first, so the value and name entries put afterwards win on a key
            // clash.
            products.putAll(super.buildChildren());
            if (this.value!= null) {
                products.put("value", this.value.init());
            }
            if (this.name!= null) {
                products.put("name", this.name.init());
            }
            return products;
        }

        public com.kscs.util.jaxb.Selector<TRoot, Selector<TRoot, TParent>> value() {
            return ((this.value == null)?this.value = new com.kscs.util.jaxb.Selector<TRoot, Selector<TRoot, TParent>>(this._root, this, "value"):this.value);
        }

        public com.kscs.util.jaxb.Selector<TRoot, Selector<TRoot, TParent>> name() {
            return ((this.name == null)?this.name = new com.kscs.util.jaxb.Selector<TRoot, Selector<TRoot, TParent>>(this._root, this, "name"):this.name);
        }

    }

}
