/*
 * Models an element of type address-bindingType: its text content plus the attributes
 * routing-types, name and optional id, which JAXB maps straight onto the fields. All four
 * properties are plain immutable values, so copying a field just shares the reference, and no
 * child builders are involved. Builders create objects from scratch, copy existing ones, or wrap
 * one unchanged. A PropertyTree built with Select/Selector chooses which fields a copy takes:
 * INCLUDE copies only the named fields, and EXCLUDE copies all but the named leaves.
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
 * <p>Java class for address-bindingType complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType name="address-bindingType">
 * &lt;simpleContent>
 * &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
 * &lt;attribute name="routing-types" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 * &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 * &lt;attribute name="id" type="{http://www.w3.org/2001/XMLSchema}long" />
 * &lt;/extension>
 * &lt;/simpleContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "address-bindingType", propOrder = {
    "value"
})
public class AddressBindingType {

  // Text content of the element; the three fields below are its attributes.
  @XmlValue
  protected String value;
  // Named routing-types in XML, but routingTypes as the Java property and as the PropertyTree key.
  @XmlAttribute(name = "routing-types", required = true)
  protected String routingTypes;
  @XmlAttribute(name = "name", required = true)
  protected String name;
  // Optional attribute, so this is a Long that stays null when the attribute is absent.
  @XmlAttribute(name = "id")
  protected Long id;

  /**
   * Gets the value of the value property.
   *
   * @return possible object is {@link String }
   */
  public String getValue() {
    return value;
  }

  /**
   * Sets the value of the value property.
   *
   * @param value allowed object is {@link String }
   */
  public void setValue(String value) {
    this.value = value;
  }

  /**
   * Gets the value of the routingTypes property.
   *
   * @return possible object is {@link String }
   */
  public String getRoutingTypes() {
    return routingTypes;
  }

  /**
   * Sets the value of the routingTypes property.
   *
   * @param value allowed object is {@link String }
   */
  public void setRoutingTypes(String value) {
    this.routingTypes = value;
  }

  /**
   * Gets the value of the name property.
   *
   * @return possible object is {@link String }
   */
  public String getName() {
    return name;
  }

  /**
   * Sets the value of the name property.
   *
   * @param value allowed object is {@link String }
   */
  public void setName(String value) {
    this.name = value;
  }

  /**
   * Gets the value of the id property.
   *
   * @return possible object is {@link Long }
   */
  public Long getId() {
    return id;
  }

  /**
   * Sets the value of the id property.
   *
   * @param value allowed object is {@link Long }
   */
  public void setId(Long value) {
    this.id = value;
  }

  // Copies all four fields into the builder. String and Long are immutable, so sharing them gives
  // an independent copy. Null fields overwrite whatever the builder held.
  public <_B> void copyTo(Builder<_B> _other) {
    _other.value = this.value;
    _other.routingTypes = this.routingTypes;
    _other.name = this.name;
    _other.id = this.id;
  }

  // The returned builder copies all four fields at construction; _parentBuilder is only what end()
  // returns.
  public <_B> AddressBindingType.Builder<_B> newCopyBuilder(_B _parentBuilder) {
    return new AddressBindingType.Builder<_B>(_parentBuilder, this, true);
  }

  public AddressBindingType.Builder<Void> newCopyBuilder() {
    return newCopyBuilder(null);
  }

  // Empty builder; build() creates a new object with all four fields null unless they are set.
  public static AddressBindingType.Builder<Void> builder() {
    return new AddressBindingType.Builder<Void>(null, null, false);
  }

  // Starts from an empty builder and lets copyTo fill all fields; a null _other throws
  // NullPointerException.
  public static <_B> AddressBindingType.Builder<_B> copyOf(AddressBindingType _other) {
    AddressBindingType.Builder<_B> _newBuilder = new AddressBindingType.Builder<_B>(null, null, false);
    _other.copyTo(_newBuilder);
    return _newBuilder;
  }

  public <_B> void copyTo(Builder<_B> _other, PropertyTree _propertyTree, PropertyTreeUse _propertyTreeUse) {
    final PropertyTree valuePropertyTree = ((_propertyTree == null) ? null : _propertyTree.get("value"));
    // Applies the same rule to each field. With INCLUDE, a field is copied only when the tree has
    // its key. Otherwise it is copied unless the key maps to a leaf. Example: copyOnly with a tree
    // holding "name" and "id" sets only those two fields; value and routingTypes keep what the
    // builder had, which is null for the new builder from copyOf.
    if (((_propertyTreeUse == PropertyTreeUse.INCLUDE) ? (valuePropertyTree != null) : ((valuePropertyTree == null) || (!valuePropertyTree.isLeaf())))) {
      _other.value = this.value;
    }
    // The key must be routingTypes, the name the Selector uses, not the XML name routing-types.
    final PropertyTree routingTypesPropertyTree = ((_propertyTree == null) ? null : _propertyTree.get("routingTypes"));
    if (((_propertyTreeUse == PropertyTreeUse.INCLUDE) ? (routingTypesPropertyTree != null) : ((routingTypesPropertyTree == null) || (!routingTypesPropertyTree.isLeaf())))) {
      _other.routingTypes = this.routingTypes;
    }
    final PropertyTree namePropertyTree = ((_propertyTree == null) ? null : _propertyTree.get("name"));
    if (((_propertyTreeUse == PropertyTreeUse.INCLUDE) ? (namePropertyTree != null) : ((namePropertyTree == null) || (!namePropertyTree.isLeaf())))) {
      _other.name = this.name;
    }
    // When id is skipped, the builder's id is left as it was rather than cleared.
    final PropertyTree idPropertyTree = ((_propertyTree == null) ? null : _propertyTree.get("id"));
    if (((_propertyTreeUse == PropertyTreeUse.INCLUDE) ? (idPropertyTree != null) : ((idPropertyTree == null) || (!idPropertyTree.isLeaf())))) {
      _other.id = this.id;
    }
  }

  // Copy builder whose fields are filtered by the tree at construction; fields that fail the rule
  // stay null.
  public <_B> AddressBindingType.Builder<_B> newCopyBuilder(_B _parentBuilder, PropertyTree _propertyTree, PropertyTreeUse _propertyTreeUse) {
    return new AddressBindingType.Builder<_B>(_parentBuilder, this, true, _propertyTree, _propertyTreeUse);
  }

  public AddressBindingType.Builder<Void> newCopyBuilder(PropertyTree _propertyTree, PropertyTreeUse _propertyTreeUse) {
    return newCopyBuilder(null, _propertyTree, _propertyTreeUse);
  }

  public static <_B> AddressBindingType.Builder<_B> copyOf(AddressBindingType _other, PropertyTree _propertyTree, PropertyTreeUse _propertyTreeUse) {
    AddressBindingType.Builder<_B> _newBuilder = new AddressBindingType.Builder<_B>(null, null, false);
    _other.copyTo(_newBuilder, _propertyTree, _propertyTreeUse);
    return _newBuilder;
  }

  // Copies every field except those the tree names as leaves.
  public static AddressBindingType.Builder<Void> copyExcept(AddressBindingType _other, PropertyTree _propertyTree) {
    return copyOf(_other, _propertyTree, PropertyTreeUse.EXCLUDE);
  }

  // Copies only the fields the tree names.
  public static AddressBindingType.Builder<Void> copyOnly(AddressBindingType _other, PropertyTree _propertyTree) {
    return copyOf(_other, _propertyTree, PropertyTreeUse.INCLUDE);
  }

  // The constructor picks one of three modes. Empty: _other is null. Copy: _copy is true, and the
  // four fields are copied into the builder. Wrap: _copy is false, and build() returns the given
  // object itself. _B is the enclosing builder type returned by end(), for example when a parent
  // type's builder creates this one.
  public static class Builder<_B>
      implements Buildable {

    /**
     * Set only in wrap mode; in that mode build() ignores every with... call.
     */
    protected final AddressBindingType _storedValue;
    protected final _B _parentBuilder;
    private String value;
    private String routingTypes;
    private String name;
    private Long id;

    public Builder(_B _parentBuilder, AddressBindingType _other, boolean _copy) {
      this._parentBuilder = _parentBuilder;
      if (_other!= null) {
        if (_copy) {
          // Copy mode keeps no reference to _other, so later changes to _other do not reach
          // objects this builder builds.
          this._storedValue = null;
          this.value = _other.value;
          this.routingTypes = _other.routingTypes;
          this.name = _other.name;
          this.id = _other.id;
        } else {
          // Wrap mode keeps the object itself; the fields of this builder stay null.
          this._storedValue = _other;
        }
      } else {
        this._storedValue = null;
      }
    }

    /**
     * Like the three-argument constructor, but each field is copied only if it passes the property
     * rule described at copyTo.
     */
    public Builder(_B _parentBuilder, AddressBindingType _other, boolean _copy, PropertyTree _propertyTree, PropertyTreeUse _propertyTreeUse) {
      this._parentBuilder = _parentBuilder;
      if (_other!= null) {
        if (_copy) {
          this._storedValue = null;
          final PropertyTree valuePropertyTree = ((_propertyTree == null) ? null : _propertyTree.get("value"));
          if (((_propertyTreeUse == PropertyTreeUse.INCLUDE) ? (valuePropertyTree != null) : ((valuePropertyTree == null) || (!valuePropertyTree.isLeaf())))) {
            this.value = _other.value;
          }
          final PropertyTree routingTypesPropertyTree = ((_propertyTree == null) ? null : _propertyTree.get("routingTypes"));
          if (((_propertyTreeUse == PropertyTreeUse.INCLUDE) ? (routingTypesPropertyTree != null) : ((routingTypesPropertyTree == null) || (!routingTypesPropertyTree.isLeaf())))) {
            this.routingTypes = _other.routingTypes;
          }
          final PropertyTree namePropertyTree = ((_propertyTree == null) ? null : _propertyTree.get("name"));
          if (((_propertyTreeUse == PropertyTreeUse.INCLUDE) ? (namePropertyTree != null) : ((namePropertyTree == null) || (!namePropertyTree.isLeaf())))) {
            this.name = _other.name;
          }
          final PropertyTree idPropertyTree = ((_propertyTree == null) ? null : _propertyTree.get("id"));
          if (((_propertyTreeUse == PropertyTreeUse.INCLUDE) ? (idPropertyTree != null) : ((idPropertyTree == null) || (!idPropertyTree.isLeaf())))) {
            this.id = _other.id;
          }
        } else {
          this._storedValue = _other;
        }
      } else {
        this._storedValue = null;
      }
    }

    /**
     * Returns the enclosing builder so calls can chain back up; it is null for a builder made by
     * builder() or copyOf.
     */
    public _B end() {
      return (this._parentBuilder);
    }

    /**
     * Copies the four fields into the product without any check, so required attributes such as
     * name can be left null here.
     */
    protected <_P extends AddressBindingType > _P init(_P _product) {
      _product.value = this.value;
      _product.routingTypes = this.routingTypes;
      _product.name = this.name;
      _product.id = this.id;
      return _product;
    }

    /**
     * Sets the new value of the value property.
     *
     * @param value Allowed object is {@link String }
     */
    public AddressBindingType.Builder<_B> withValue(String value) {
      // Setters change only this builder's fields, so they affect build() only when no object is
      // stored.
      this.value = value;
      return this;
    }

    /**
     * Sets the new value of the routingTypes property.
     *
     * @param routingTypes Allowed object is {@link String }
     */
    public AddressBindingType.Builder<_B> withRoutingTypes(String routingTypes) {
      this.routingTypes = routingTypes;
      return this;
    }

    /**
     * Sets the new value of the name property.
     *
     * @param name Allowed object is {@link String }
     */
    public AddressBindingType.Builder<_B> withName(String name) {
      this.name = name;
      return this;
    }

    /**
     * Sets the new value of the id property.
     *
     * @param id Allowed object is {@link Long }
     */
    public AddressBindingType.Builder<_B> withId(Long id) {
      // Passing null leaves the optional id attribute absent.
      this.id = id;
      return this;
    }

    @Override
    public AddressBindingType build() {
      // Wrap mode returns the stored object itself; otherwise each call builds a new object from
      // the current fields.
      if (_storedValue == null) {
        return this.init(new AddressBindingType());
      } else {
        return _storedValue;
      }
    }

  }

  // Entry point for describing a PropertyTree over this type, for example Select._root().name() to
  // name the name attribute.
  public static class Select
      extends Selector<AddressBindingType.Select, Void> {

    Select() {
      super(null, null, null);
    }

    public static AddressBindingType.Select _root() {
      return new AddressBindingType.Select();
    }

  }

  // Each accessor creates its child selector on the first call and reuses it afterwards. The keys
  // used here must match the ones copyTo looks up.
  public static class Selector<TRoot extends com.kscs.util.jaxb.Selector<TRoot, ?>, TParent >
      extends com.kscs.util.jaxb.Selector<TRoot, TParent> {

    private com.kscs.util.jaxb.Selector<TRoot, AddressBindingType.Selector<TRoot, TParent>> value = null;
    private com.kscs.util.jaxb.Selector<TRoot, AddressBindingType.Selector<TRoot, TParent>> routingTypes = null;
    private com.kscs.util.jaxb.Selector<TRoot, AddressBindingType.Selector<TRoot, TParent>> name = null;
    private com.kscs.util.jaxb.Selector<TRoot, AddressBindingType.Selector<TRoot, TParent>> id = null;

    public Selector(TRoot _root, TParent parent, String propertyName) {
      super(_root, parent, propertyName);
    }

    @Override
    public Map<String, PropertyTree> buildChildren() {
      // Adds an entry only for fields whose accessor was called, merged over the base class
      // children; fields never selected are missing from the tree.
      final Map<String, PropertyTree> products = new HashMap<String, PropertyTree>();
      products.putAll(super.buildChildren());
      if (this.value!= null) {
        products.put("value", this.value.init());
      }
      if (this.routingTypes!= null) {
        products.put("routingTypes", this.routingTypes.init());
      }
      if (this.name!= null) {
        products.put("name", this.name.init());
      }
      if (this.id!= null) {
        products.put("id", this.id.init());
      }
      return products;
    }

    /**
     * Creates the selector lazily and stores it, so repeated calls return the same object.
     */
    public com.kscs.util.jaxb.Selector<TRoot, AddressBindingType.Selector<TRoot, TParent>> value() {
      return ((this.value == null)?this.value = new com.kscs.util.jaxb.Selector<TRoot, AddressBindingType.Selector<TRoot, TParent>>(this._root, this, "value"):this.value);
    }

    public com.kscs.util.jaxb.Selector<TRoot, AddressBindingType.Selector<TRoot, TParent>> routingTypes() {
      return ((this.routingTypes == null)?this.routingTypes = new com.kscs.util.jaxb.Selector<TRoot, AddressBindingType.Selector<TRoot, TParent>>(this._root, this, "routingTypes"):this.routingTypes);
    }

    public com.kscs.util.jaxb.Selector<TRoot, AddressBindingType.Selector<TRoot, TParent>> name() {
      return ((this.name == null)?this.name = new com.kscs.util.jaxb.Selector<TRoot, AddressBindingType.Selector<TRoot, TParent>>(this._root, this, "name"):this.name);
    }

    public com.kscs.util.jaxb.Selector<TRoot, AddressBindingType.Selector<TRoot, TParent>> id() {
      return ((this.id == null)?this.id = new com.kscs.util.jaxb.Selector<TRoot, AddressBindingType.Selector<TRoot, TParent>>(this._root, this, "id"):this.id);
    }

  }

}
