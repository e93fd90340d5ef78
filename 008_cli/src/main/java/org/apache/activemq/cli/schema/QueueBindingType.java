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
 * <p>Java class for queue-bindingType complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType name="queue-bindingType">
 * &lt;simpleContent>
 * &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
 * &lt;attribute name="address" type="{http://www.w3.org/2001/XMLSchema}string" />
 * &lt;attribute name="filter-string" type="{http://www.w3.org/2001/XMLSchema}string" />
 * &lt;attribute name="name" type="{http://www.w3.org/2001/XMLSchema}string" />
 * &lt;attribute name="routing-type" type="{http://www.w3.org/2001/XMLSchema}string" />
 * &lt;attribute name="id" type="{http://www.w3.org/2001/XMLSchema}long" />
 * &lt;/extension>
 * &lt;/simpleContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "queue-bindingType", propOrder = {
    "value"
})
public class QueueBindingType {

  @XmlValue
  protected String value;
  @XmlAttribute(name = "address")
  protected String address;
  @XmlAttribute(name = "filter-string")
  protected String filterString;
  @XmlAttribute(name = "name")
  protected String name;
  @XmlAttribute(name = "routing-type")
  protected String routingType;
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
   * Gets the value of the address property.
   *
   * @return possible object is {@link String }
   */
  public String getAddress() {
    return address;
  }

  /**
   * Sets the value of the address property.
   *
   * @param value allowed object is {@link String }
   */
  public void setAddress(String value) {
    this.address = value;
  }

  /**
   * Gets the value of the filterString property.
   *
   * @return possible object is {@link String }
   */
  public String getFilterString() {
    return filterString;
  }

  /**
   * Sets the value of the filterString property.
   *
   * @param value allowed object is {@link String }
   */
  public void setFilterString(String value) {
    this.filterString = value;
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
   * Gets the value of the routingType property.
   *
   * @return possible object is {@link String }
   */
  public String getRoutingType() {
    return routingType;
  }

  /**
   * Sets the value of the routingType property.
   *
   * @param value allowed object is {@link String }
   */
  public void setRoutingType(String value) {
    this.routingType = value;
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

  public <_B> void copyTo(Builder<_B> _other) {
    // Strings and Long are immutable, so a field-by-field copy is enough here.
    _other.value = this.value;
    _other.address = this.address;
    _other.filterString = this.filterString;
    _other.name = this.name;
    _other.routingType = this.routingType;
    _other.id = this.id;
  }

  public <_B> QueueBindingType.Builder<_B> newCopyBuilder(_B _parentBuilder) {
    return new QueueBindingType.Builder<_B>(_parentBuilder, this, true);
  }

  public QueueBindingType.Builder<Void> newCopyBuilder() {
    return newCopyBuilder(null);
  }

  public static QueueBindingType.Builder<Void> builder() {
    return new QueueBindingType.Builder<Void>(null, null, false);
  }

  public static <_B> QueueBindingType.Builder<_B> copyOf(QueueBindingType _other) {
    QueueBindingType.Builder<_B> _newBuilder = new QueueBindingType.Builder<_B>(null, null, false);
    _other.copyTo(_newBuilder);
    return _newBuilder;
  }

  public <_B> void copyTo(Builder<_B> _other, PropertyTree _propertyTree, PropertyTreeUse _propertyTreeUse) {
    // The tree keys are the Java property names (filterString, routingType), not the XML
    // attribute names.
    final PropertyTree valuePropertyTree = ((_propertyTree == null) ? null : _propertyTree.get("value"));
    if (((_propertyTreeUse == PropertyTreeUse.INCLUDE) ? (valuePropertyTree != null) : ((valuePropertyTree == null) || (!valuePropertyTree.isLeaf())))) {
      _other.value = this.value;
    }
    final PropertyTree addressPropertyTree = ((_propertyTree == null) ? null : _propertyTree.get("address"));
    if (((_propertyTreeUse == PropertyTreeUse.INCLUDE) ? (addressPropertyTree != null) : ((addressPropertyTree == null) || (!addressPropertyTree.isLeaf())))) {
      _other.address = this.address;
    }
    final PropertyTree filterStringPropertyTree = ((_propertyTree == null) ? null : _propertyTree.get("filterString"));
    if (((_propertyTreeUse == PropertyTreeUse.INCLUDE) ? (filterStringPropertyTree != null) : ((filterStringPropertyTree == null) || (!filterStringPropertyTree.isLeaf())))) {
      _other.filterString = this.filterString;
    }
    final PropertyTree namePropertyTree = ((_propertyTree == null) ? null : _propertyTree.get("name"));
    if (((_propertyTreeUse == PropertyTreeUse.INCLUDE) ? (namePropertyTree != null) : ((namePropertyTree == null) || (!namePropertyTree.isLeaf())))) {
      _other.name = this.name;
    }
    final PropertyTree routingTypePropertyTree = ((_propertyTree == null) ? null : _propertyTree.get("routingType"));
    if (((_propertyTreeUse == PropertyTreeUse.INCLUDE) ? (routingTypePropertyTree != null) : ((routingTypePropertyTree == null) || (!routingTypePropertyTree.isLeaf())))) {
      _other.routingType = this.routingType;
    }
    final PropertyTree idPropertyTree = ((_propertyTree == null) ? null : _propertyTree.get("id"));
    if (((_propertyTreeUse == PropertyTreeUse.INCLUDE) ? (idPropertyTree != null) : ((idPropertyTree == null) || (!idPropertyTree.isLeaf())))) {
      _other.id = this.id;
    }
  }

  public <_B> QueueBindingType.Builder<_B> newCopyBuilder(_B _parentBuilder, PropertyTree _propertyTree, PropertyTreeUse _propertyTreeUse) {
    return new QueueBindingType.Builder<_B>(_parentBuilder, this, true, _propertyTree, _propertyTreeUse);
  }

  public QueueBindingType.Builder<Void> newCopyBuilder(PropertyTree _propertyTree, PropertyTreeUse _propertyTreeUse) {
    return newCopyBuilder(null, _propertyTree, _propertyTreeUse);
  }

  public static <_B> QueueBindingType.Builder<_B> copyOf(QueueBindingType _other, PropertyTree _propertyTree, PropertyTreeUse _propertyTreeUse) {
    QueueBindingType.Builder<_B> _newBuilder = new QueueBindingType.Builder<_B>(null, null, false);
    _other.copyTo(_newBuilder, _propertyTree, _propertyTreeUse);
    return _newBuilder;
  }

  public static QueueBindingType.Builder<Void> copyExcept(QueueBindingType _other, PropertyTree _propertyTree) {
    return copyOf(_other, _propertyTree, PropertyTreeUse.EXCLUDE);
  }

  public static QueueBindingType.Builder<Void> copyOnly(QueueBindingType _other, PropertyTree _propertyTree) {
    return copyOf(_other, _propertyTree, PropertyTreeUse.INCLUDE);
  }

  public static class Builder<_B>
      implements Buildable {

    protected final QueueBindingType _storedValue;
    protected final _B _parentBuilder;
    private String value;
    private String address;
    private String filterString;
    private String name;
    private String routingType;
    private Long id;

    /**
     * With _copy false a non-null _other becomes the stored value and build() returns that
     * instance, leaving every with call unused.
     */
    public Builder(_B _parentBuilder, QueueBindingType _other, boolean _copy) {
      this._parentBuilder = _parentBuilder;
      if (_other!= null) {
        if (_copy) {
          this._storedValue = null;
          this.value = _other.value;
          this.address = _other.address;
          this.filterString = _other.filterString;
          this.name = _other.name;
          this.routingType = _other.routingType;
          this.id = _other.id;
        } else {
          this._storedValue = _other;
        }
      } else {
        this._storedValue = null;
      }
    }

    public Builder(_B _parentBuilder, QueueBindingType _other, boolean _copy, PropertyTree _propertyTree, PropertyTreeUse _propertyTreeUse) {
      this._parentBuilder = _parentBuilder;
      if (_other!= null) {
        if (_copy) {
          this._storedValue = null;
          final PropertyTree valuePropertyTree = ((_propertyTree == null) ? null : _propertyTree.get("value"));
          if (((_propertyTreeUse == PropertyTreeUse.INCLUDE) ? (valuePropertyTree != null) : ((valuePropertyTree == null) || (!valuePropertyTree.isLeaf())))) {
            this.value = _other.value;
          }
          final PropertyTree addressPropertyTree = ((_propertyTree == null) ? null : _propertyTree.get("address"));
          if (((_propertyTreeUse == PropertyTreeUse.INCLUDE) ? (addressPropertyTree != null) : ((addressPropertyTree == null) || (!addressPropertyTree.isLeaf())))) {
            this.address = _other.address;
          }
          final PropertyTree filterStringPropertyTree = ((_propertyTree == null) ? null : _propertyTree.get("filterString"));
          if (((_propertyTreeUse == PropertyTreeUse.INCLUDE) ? (filterStringPropertyTree != null) : ((filterStringPropertyTree == null) || (!filterStringPropertyTree.isLeaf())))) {
            this.filterString = _other.filterString;
          }
          final PropertyTree namePropertyTree = ((_propertyTree == null) ? null : _propertyTree.get("name"));
          if (((_propertyTreeUse == PropertyTreeUse.INCLUDE) ? (namePropertyTree != null) : ((namePropertyTree == null) || (!namePropertyTree.isLeaf())))) {
            this.name = _other.name;
          }
          final PropertyTree routingTypePropertyTree = ((_propertyTree == null) ? null : _propertyTree.get("routingType"));
          if (((_propertyTreeUse == PropertyTreeUse.INCLUDE) ? (routingTypePropertyTree != null) : ((routingTypePropertyTree == null) || (!routingTypePropertyTree.isLeaf())))) {
            this.routingType = _other.routingType;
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

    public _B end() {
      return (this._parentBuilder);
    }

    protected <_P extends QueueBindingType > _P init(_P _product) {
      _product.value = this.value;
      _product.address = this.address;
      _product.filterString = this.filterString;
      _product.name = this.name;
      _product.routingType = this.routingType;
      _product.id = this.id;
      return _product;
    }

    /**
     * Sets the new value of the value property.
     *
     * @param value Allowed object is {@link String }
     */
    public QueueBindingType.Builder<_B> withValue(String value) {
      this.value = value;
      return this;
    }

    /**
     * Sets the new value of the address property.
     *
     * @param address Allowed object is {@link String }
     */
    public QueueBindingType.Builder<_B> withAddress(String address) {
      this.address = address;
      return this;
    }

    /**
     * Sets the new value of the filterString property.
     *
     * @param filterString Allowed object is {@link String }
     */
    public QueueBindingType.Builder<_B> withFilterString(String filterString) {
      this.filterString = filterString;
      return this;
    }

    /**
     * Sets the new value of the name property.
     *
     * @param name Allowed object is {@link String }
     */
    public QueueBindingType.Builder<_B> withName(String name) {
      this.name = name;
      return this;
    }

    /**
     * Sets the new value of the routingType property.
     *
     * @param routingType Allowed object is {@link String }
     */
    public QueueBindingType.Builder<_B> withRoutingType(String routingType) {
      this.routingType = routingType;
      return this;
    }

    /**
     * Sets the new value of the id property.
     *
     * @param id Allowed object is {@link Long }
     */
    public QueueBindingType.Builder<_B> withId(Long id) {
      this.id = id;
      return this;
    }

    @Override
    public QueueBindingType build() {
      if (_storedValue == null) {
        return this.init(new QueueBindingType());
      } else {
        return _storedValue;
      }
    }

  }

  public static class Select
      extends Selector<QueueBindingType.Select, Void> {

    Select() {
      super(null, null, null);
    }

    public static QueueBindingType.Select _root() {
      return new QueueBindingType.Select();
    }

  }

  public static class Selector<TRoot extends com.kscs.util.jaxb.Selector<TRoot, ?>, TParent >
      extends com.kscs.util.jaxb.Selector<TRoot, TParent> {

    private com.kscs.util.jaxb.Selector<TRoot, QueueBindingType.Selector<TRoot, TParent>> value = null;
    private com.kscs.util.jaxb.Selector<TRoot, QueueBindingType.Selector<TRoot, TParent>> address = null;
    private com.kscs.util.jaxb.Selector<TRoot, QueueBindingType.Selector<TRoot, TParent>> filterString = null;
    private com.kscs.util.jaxb.Selector<TRoot, QueueBindingType.Selector<TRoot, TParent>> name = null;
    private com.kscs.util.jaxb.Selector<TRoot, QueueBindingType.Selector<TRoot, TParent>> routingType = null;
    private com.kscs.util.jaxb.Selector<TRoot, QueueBindingType.Selector<TRoot, TParent>> id = null;

    public Selector(TRoot _root, TParent parent, String propertyName) {
      super(_root, parent, propertyName);
    }

    @Override
    public Map<String, PropertyTree> buildChildren() {
      final Map<String, PropertyTree> products = new HashMap<String, PropertyTree>();
      products.putAll(super.buildChildren());
      if (this.value!= null) {
        products.put("value", this.value.init());
      }
      if (this.address!= null) {
        products.put("address", this.address.init());
      }
      if (this.filterString!= null) {
        products.put("filterString", this.filterString.init());
      }
      if (this.name!= null) {
        products.put("name", this.name.init());
      }
      if (this.routingType!= null) {
        products.put("routingType", this.routingType.init());
      }
      if (this.id!= null) {
        products.put("id", this.id.init());
      }
      return products;
    }

    public com.kscs.util.jaxb.Selector<TRoot, QueueBindingType.Selector<TRoot, TParent>> value() {
      return ((this.value == null)?this.value = new com.kscs.util.jaxb.Selector<TRoot, QueueBindingType.Selector<TRoot, TParent>>(this._root, this, "value"):this.value);
    }

    public com.kscs.util.jaxb.Selector<TRoot, QueueBindingType.Selector<TRoot, TParent>> address() {
      return ((this.address == null)?this.address = new com.kscs.util.jaxb.Selector<TRoot, QueueBindingType.Selector<TRoot, TParent>>(this._root, this, "address"):this.address);
    }

    public com.kscs.util.jaxb.Selector<TRoot, QueueBindingType.Selector<TRoot, TParent>> filterString() {
      return ((this.filterString == null)?this.filterString = new com.kscs.util.jaxb.Selector<TRoot, QueueBindingType.Selector<TRoot, TParent>>(this._root, this, "filterString"):this.filterString);
    }

    public com.kscs.util.jaxb.Selector<TRoot, QueueBindingType.Selector<TRoot, TParent>> name() {
      return ((this.name == null)?this.name = new com.kscs.util.jaxb.Selector<TRoot, QueueBindingType.Selector<TRoot, TParent>>(this._root, this, "name"):this.name);
    }

    public com.kscs.util.jaxb.Selector<TRoot, QueueBindingType.Selector<TRoot, TParent>> routingType() {
      return ((this.routingType == null)?this.routingType = new com.kscs.util.jaxb.Selector<TRoot, QueueBindingType.Selector<TRoot, TParent>>(this._root, this, "routingType"):this.routingType);
    }

    public com.kscs.util.jaxb.Selector<TRoot, QueueBindingType.Selector<TRoot, TParent>> id() {
      return ((this.id == null)?this.id = new com.kscs.util.jaxb.Selector<TRoot, QueueBindingType.Selector<TRoot, TParent>>(this._root, this, "id"):this.id);
    }

  }

}
