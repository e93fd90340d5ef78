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
 * One message of the journal: its properties, the queues it sits on and its body as child
 * elements, and its header values as attributes.
 *
 *
 * <p>Java class for messageType complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "messageType", propOrder = {
    "properties",
    "queues",
    "body"
})
public class MessageType {

    protected PropertiesType properties;
    protected QueuesType queues;
    protected BodyType body;
    @XmlAttribute(name = "id")
    protected Long id;
    @XmlAttribute(name = "priority")
    protected Byte priority;
    @XmlAttribute(name = "expiration")
    protected Long expiration;
    @XmlAttribute(name = "timestamp")
    protected Long timestamp;
    @XmlAttribute(name = "type")
    protected String type;
    @XmlAttribute(name = "user-id")
    protected String userId;

    /**
     * Gets the value of the properties property.
     *
     * @return
     *     possible object is
     *     {@link PropertiesType }
     *
     */
    public PropertiesType getProperties() {
        return properties;
    }

    /**
     * Sets the value of the properties property.
     *
     * @param value
     *     allowed object is
     *     {@link PropertiesType }
     *
     */
    public void setProperties(PropertiesType value) {
        this.properties = value;
    }

    /**
     * Gets the value of the queues property.
     *
     * @return
     *     possible object is
     *     {@link QueuesType }
     *
     */
    public QueuesType getQueues() {
        return queues;
    }

    /**
     * Sets the value of the queues property.
     *
     * @param value
     *     allowed object is
     *     {@link QueuesType }
     *
     */
    public void setQueues(QueuesType value) {
        this.queues = value;
    }

    /**
     * Gets the value of the body property.
     *
     * @return
     *     possible object is
     *     {@link BodyType }
     *
     */
    public BodyType getBody() {
        return body;
    }

    /**
     * Sets the value of the body property.
     *
     * @param value
     *     allowed object is
     *     {@link BodyType }
     *
     */
    public void setBody(BodyType value) {
        this.body = value;
    }

    /**
     * Gets the value of the id property.
     *
     * @return
     *     possible object is
     *     {@link Long }
     *
     */
    public Long getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     *
     * @param value
     *     allowed object is
     *     {@link Long }
     *
     */
    public void setId(Long value) {
        this.id = value;
    }

    /**
     * Gets the value of the priority property.
     *
     * @return
     *     possible object is
     *     {@link Byte }
     *
     */
    public Byte getPriority() {
        return priority;
    }

    /**
     * Sets the value of the priority property.
     *
     * @param value
     *     allowed object is
     *     {@link Byte }
     *
     */
    public void setPriority(Byte value) {
        this.priority = value;
    }

    /**
     * Gets the value of the expiration property.
     *
     * @return
     *     possible object is
     *     {@link Long }
     *
     */
    public Long getExpiration() {
        return expiration;
    }

    /**
     * Sets the value of the expiration property.
     *
     * @param value
     *     allowed object is
     *     {@link Long }
     *
     */
    public void setExpiration(Long value) {
        this.expiration = value;
    }

    /**
     * Gets the value of the timestamp property.
     *
     * @return
     *     possible object is
     *     {@link Long }
     *
     */
    public Long getTimestamp() {
        return timestamp;
    }

    /**
     * Sets the value of the timestamp property.
     *
     * @param value
     *     allowed object is
     *     {@link Long }
     *
     */
    public void setTimestamp(Long value) {
        this.timestamp = value;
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

    /**
     * Gets the value of the userId property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getUserId() {
        return userId;
    }

    /**
     * Sets the value of the userId property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setUserId(String value) {
        this.userId = value;
    }

    /**
     * Copies all state of this object to the given Builder instance
     *
     */
    public <_B> void copyTo(Builder<_B> _other) {
        // Nested values become child builders whose parent is _other, so the copy is deep.
        _other.properties = ((this.properties == null)?null:this.properties.newCopyBuilder(_other));
        _other.queues = ((this.queues == null)?null:this.queues.newCopyBuilder(_other));
        _other.body = ((this.body == null)?null:this.body.newCopyBuilder(_other));
        _other.id = this.id;
        _other.priority = this.priority;
        _other.expiration = this.expiration;
        _other.timestamp = this.timestamp;
        _other.type = this.type;
        _other.userId = this.userId;
    }

    public <_B> Builder<_B> newCopyBuilder(_B _parentBuilder) {
        return new Builder<_B>(_parentBuilder, this, true);
    }

    public Builder<Void> newCopyBuilder() {
        return newCopyBuilder(null);
    }

    public static Builder<Void> builder() {
        return new Builder<Void>(null, null, false);
    }

    public static <_B> Builder<_B> copyOf(MessageType _other) {
        final Builder<_B> _newBuilder = new Builder<_B>(null, null, false);
        _other.copyTo(_newBuilder);
        return _newBuilder;
    }

    public <_B> void copyTo(Builder<_B> _other, PropertyTree _propertyTree, PropertyTreeUse _propertyTreeUse) {
        // A nested type gets its own sub-tree, so a path like body.value picks single fields of it.
        final PropertyTree propertiesPropertyTree = ((_propertyTree == null)?null:_propertyTree.get("properties"));
        if (_propertyTreeUse == PropertyTreeUse.INCLUDE?(propertiesPropertyTree!= null):((propertiesPropertyTree == null)||(!propertiesPropertyTree.isLeaf()))) {
            _other.properties = ((this.properties == null)?null:this.properties.newCopyBuilder(_other, propertiesPropertyTree, _propertyTreeUse));
        }
        final PropertyTree queuesPropertyTree = ((_propertyTree == null)?null:_propertyTree.get("queues"));
        if (_propertyTreeUse == PropertyTreeUse.INCLUDE?(queuesPropertyTree!= null):((queuesPropertyTree == null)||(!queuesPropertyTree.isLeaf()))) {
            _other.queues = ((this.queues == null)?null:this.queues.newCopyBuilder(_other, queuesPropertyTree, _propertyTreeUse));
        }
        final PropertyTree bodyPropertyTree = ((_propertyTree == null)?null:_propertyTree.get("body"));
        if (_propertyTreeUse == PropertyTreeUse.INCLUDE?(bodyPropertyTree!= null):((bodyPropertyTree == null)||(!bodyPropertyTree.isLeaf()))) {
            _other.body = ((this.body == null)?null:this.body.newCopyBuilder(_other, bodyPropertyTree, _propertyTreeUse));
        }
        final PropertyTree idPropertyTree = ((_propertyTree == null)?null:_propertyTree.get("id"));
        if (_propertyTreeUse == PropertyTreeUse.INCLUDE?(idPropertyTree!= null):((idPropertyTree == null)||(!idPropertyTree.isLeaf()))) {
            _other.id = this.id;
        }
        final PropertyTree priorityPropertyTree = ((_propertyTree == null)?null:_propertyTree.get("priority"));
        if (_propertyTreeUse == PropertyTreeUse.INCLUDE?(priorityPropertyTree!= null):((priorityPropertyTree == null)||(!priorityPropertyTree.isLeaf()))) {
            _other.priority = this.priority;
        }
        final PropertyTree expirationPropertyTree = ((_propertyTree == null)?null:_propertyTree.get("expiration"));
        if (_propertyTreeUse == PropertyTreeUse.INCLUDE?(expirationPropertyTree!= null):((expirationPropertyTree == null)||(!expirationPropertyTree.isLeaf()))) {
            _other.expiration = this.expiration;
        }
        final PropertyTree timestampPropertyTree = ((_propertyTree == null)?null:_propertyTree.get("timestamp"));
        if (_propertyTreeUse == PropertyTreeUse.INCLUDE?(timestampPropertyTree!= null):((timestampPropertyTree == null)||(!timestampPropertyTree.isLeaf()))) {
            _other.timestamp = this.timestamp;
        }
        final PropertyTree typePropertyTree = ((_propertyTree == null)?null:_propertyTree.get("type"));
        if (_propertyTreeUse == PropertyTreeUse.INCLUDE?(typePropertyTree!= null):((typePropertyTree == null)||(!typePropertyTree.isLeaf()))) {
            _other.type = this.type;
        }
        final PropertyTree userIdPropertyTree = ((_propertyTree == null)?null:_propertyTree.get("userId"));
        if (_propertyTreeUse == PropertyTreeUse.INCLUDE?(userIdPropertyTree!= null):((userIdPropertyTree == null)||(!userIdPropertyTree.isLeaf()))) {
            _other.userId = this.userId;
        }
    }

    public <_B> Builder<_B> newCopyBuilder(_B _parentBuilder, PropertyTree _propertyTree, PropertyTreeUse _propertyTreeUse) {
        return new Builder<_B>(_parentBuilder, this, true, _propertyTree, _propertyTreeUse);
    }

    public Builder<Void> newCopyBuilder(PropertyTree _propertyTree, PropertyTreeUse _propertyTreeUse) {
        return newCopyBuilder(null, _propertyTree, _propertyTreeUse);
    }

    public static <_B> Builder<_B> copyOf(MessageType _other, PropertyTree _propertyTree, PropertyTreeUse _propertyTreeUse) {
        final Builder<_B> _newBuilder = new Builder<_B>(null, null, false);
        _other.copyTo(_newBuilder, _propertyTree, _propertyTreeUse);
        return _newBuilder;
    }

    public static Builder<Void> copyExcept(MessageType _other, PropertyTree _propertyTree) {
        return copyOf(_other, _propertyTree, PropertyTreeUse.EXCLUDE);
    }

    public static Builder<Void> copyOnly(MessageType _other, PropertyTree _propertyTree) {
        return copyOf(_other, _propertyTree, PropertyTreeUse.INCLUDE);
    }

    public static class Builder<_B >
        implements Buildable
    {

        protected final MessageType _storedValue;
        private PropertiesType.Builder<MessageType.Builder<_B>> properties;
        private QueuesType.Builder<MessageType.Builder<_B>> queues;
        private BodyType.Builder<MessageType.Builder<_B>> body;
        private Long id;
        private Byte priority;
        private Long expiration;
        private Long timestamp;
        private String type;
        private String userId;
        protected final _B _parentBuilder;

        public Builder(final _B _parentBuilder, final MessageType _other, final boolean _copy) {
            this._parentBuilder = _parentBuilder;
            if (_other!= null) {
                if (_copy) {
                    _storedValue = null;
                    this.properties = ((_other.properties == null)?null:_other.properties.newCopyBuilder(this));
                    this.queues = ((_other.queues == null)?null:_other.queues.newCopyBuilder(this));
                    this.body = ((_other.body == null)?null:_other.body.newCopyBuilder(this));
                    this.id = _other.id;
                    this.priority = _other.priority;
                    this.expiration = _other.expiration;
                    this.timestamp = _other.timestamp;
                    this.type = _other.type;
                    this.userId = _other.userId;
                } else {
                    // With _copy false, the source is kept by reference and build() returns it as
                    // is.
                    _storedValue = _other;
                }
            } else {
                _storedValue = null;
            }
        }

        public Builder(final _B _parentBuilder, final MessageType _other, final boolean _copy, final PropertyTree _propertyTree, final PropertyTreeUse _propertyTreeUse) {
            this._parentBuilder = _parentBuilder;
            if (_other!= null) {
                if (_copy) {
                    _storedValue = null;
                    final PropertyTree propertiesPropertyTree = ((_propertyTree == null)?null:_propertyTree.get("properties"));
                    if (_propertyTreeUse == PropertyTreeUse.INCLUDE?(propertiesPropertyTree!= null):((propertiesPropertyTree == null)||(!propertiesPropertyTree.isLeaf()))) {
                        this.properties = ((_other.properties == null)?null:_other.properties.newCopyBuilder(this, propertiesPropertyTree, _propertyTreeUse));
                    }
                    final PropertyTree queuesPropertyTree = ((_propertyTree == null)?null:_propertyTree.get("queues"));
                    if (_propertyTreeUse == PropertyTreeUse.INCLUDE?(queuesPropertyTree!= null):((queuesPropertyTree == null)||(!queuesPropertyTree.isLeaf()))) {
                        this.queues = ((_other.queues == null)?null:_other.queues.newCopyBuilder(this, queuesPropertyTree, _propertyTreeUse));
                    }
                    final PropertyTree bodyPropertyTree = ((_propertyTree == null)?null:_propertyTree.get("body"));
                    if (_propertyTreeUse == PropertyTreeUse.INCLUDE?(bodyPropertyTree!= null):((bodyPropertyTree == null)||(!bodyPropertyTree.isLeaf()))) {
                        this.body = ((_other.body == null)?null:_other.body.newCopyBuilder(this, bodyPropertyTree, _propertyTreeUse));
                    }
                    final PropertyTree idPropertyTree = ((_propertyTree == null)?null:_propertyTree.get("id"));
                    if (_propertyTreeUse == PropertyTreeUse.INCLUDE?(idPropertyTree!= null):((idPropertyTree == null)||(!idPropertyTree.isLeaf()))) {
                        this.id = _other.id;
                    }
                    final PropertyTree priorityPropertyTree = ((_propertyTree == null)?null:_propertyTree.get("priority"));
                    if (_propertyTreeUse == PropertyTreeUse.INCLUDE?(priorityPropertyTree!= null):((priorityPropertyTree == null)||(!priorityPropertyTree.isLeaf()))) {
                        this.priority = _other.priority;
                    }
                    final PropertyTree expirationPropertyTree = ((_propertyTree == null)?null:_propertyTree.get("expiration"));
                    if (_propertyTreeUse == PropertyTreeUse.INCLUDE?(expirationPropertyTree!= null):((expirationPropertyTree == null)||(!expirationPropertyTree.isLeaf()))) {
                        this.expiration = _other.expiration;
                    }
                    final PropertyTree timestampPropertyTree = ((_propertyTree == null)?null:_propertyTree.get("timestamp"));
                    if (_propertyTreeUse == PropertyTreeUse.INCLUDE?(timestampPropertyTree!= null):((timestampPropertyTree == null)||(!timestampPropertyTree.isLeaf()))) {
                        this.timestamp = _other.timestamp;
                    }
                    final PropertyTree typePropertyTree = ((_propertyTree == null)?null:_propertyTree.get("type"));
                    if (_propertyTreeUse == PropertyTreeUse.INCLUDE?(typePropertyTree!= null):((typePropertyTree == null)||(!typePropertyTree.isLeaf()))) {
                        this.type = _other.type;
                    }
                    final PropertyTree userIdPropertyTree = ((_propertyTree == null)?null:_propertyTree.get("userId"));
                    if (_propertyTreeUse == PropertyTreeUse.INCLUDE?(userIdPropertyTree!= null):((userIdPropertyTree == null)||(!userIdPropertyTree.isLeaf()))) {
                        this.userId = _other.userId;
                    }
                } else {
                    _storedValue = _other;
                }
            } else {
                _storedValue = null;
            }
        }

        public _B end() {
            return (this._parentBuilder);
        }

        /**
         * Fills the given _product with the data of this builder, and returns _product.
         * For use by Inheriting Builders.
         */
        protected<_P extends MessageType >_P init(_P _product) {
            _product.properties = ((this.properties == null)?null:this.properties.build());
            _product.queues = ((this.queues == null)?null:this.queues.build());
            _product.body = ((this.body == null)?null:this.body.build());
            _product.id = this.id;
            _product.priority = this.priority;
            _product.expiration = this.expiration;
            _product.timestamp = this.timestamp;
            _product.type = this.type;
            _product.userId = this.userId;
            return _product;
        }

        /**
         * Sets the new value of "properties" (any previous value will be replaced)
         *
         * @param properties
         *     New value of the "properties" property.
         */
        public MessageType.Builder<_B> withProperties(final PropertiesType properties) {
            // The given object is wrapped without copying, so building returns that same instance.
            this.properties = ((properties == null)?null:new PropertiesType.Builder<MessageType.Builder<_B>>(this, properties, false));
            return this;
        }

        /**
         * Returns a new builder to be used in a fluent, nested-based interface to build the value
         * of "properties"; end() on it leads back here.
         */
        public PropertiesType.Builder<? extends MessageType.Builder<_B>> withProperties() {
            return this.properties = new PropertiesType.Builder<MessageType.Builder<_B>>(this, null, false);
        }

        /**
         * Sets the new value of "queues" (any previous value will be replaced)
         *
         * @param queues
         *     New value of the "queues" property.
         */
        public MessageType.Builder<_B> withQueues(final QueuesType queues) {
            // The given object is wrapped without copying, so building returns that same instance.
            this.queues = ((queues == null)?null:new QueuesType.Builder<MessageType.Builder<_B>>(this, queues, false));
            return this;
        }

        /**
         * Returns a new builder to be used in a fluent, nested-based interface to build the value
         * of "queues"; end() on it leads back here.
         */
        public QueuesType.Builder<? extends MessageType.Builder<_B>> withQueues() {
            return this.queues = new QueuesType.Builder<MessageType.Builder<_B>>(this, null, false);
        }

        /**
         * Sets the new value of "body" (any previous value will be replaced)
         *
         * @param body
         *     New value of the "body" property.
         */
        public MessageType.Builder<_B> withBody(final BodyType body) {
            // The given object is wrapped without copying, so building returns that same instance.
            this.body = ((body == null)?null:new BodyType.Builder<MessageType.Builder<_B>>(this, body, false));
            return this;
        }

        /**
         * Returns a new builder to be used in a fluent, nested-based interface to build the value
         * of "body"; end() on it leads back here.
         */
        public BodyType.Builder<? extends MessageType.Builder<_B>> withBody() {
            return this.body = new BodyType.Builder<MessageType.Builder<_B>>(this, null, false);
        }

        /**
         * Sets the new value of "id" (any previous value will be replaced)
         *
         * @param id
         *     New value of the "id" property.
         */
        public MessageType.Builder<_B> withId(final Long id) {
            this.id = id;
            return this;
        }

        /**
         * Sets the new value of "priority" (any previous value will be replaced)
         *
         * @param priority
         *     New value of the "priority" property.
         */
        public MessageType.Builder<_B> withPriority(final Byte priority) {
            this.priority = priority;
            return this;
        }

        /**
         * Sets the new value of "expiration" (any previous value will be replaced)
         *
         * @param expiration
         *     New value of the "expiration" property.
         */
        public MessageType.Builder<_B> withExpiration(final Long expiration) {
            this.expiration = expiration;
            return this;
        }

        /**
         * Sets the new value of "timestamp" (any previous value will be replaced)
         *
         * @param timestamp
         *     New value of the "timestamp" property.
         */
        public MessageType.Builder<_B> withTimestamp(final Long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        /**
         * Sets the new value of "type" (any previous value will be replaced)
         *
         * @param type
         *     New value of the "type" property.
         */
        public MessageType.Builder<_B> withType(final String type) {
            this.type = type;
            return this;
        }

        /**
         * Sets the new value of "userId" (any previous value will be replaced)
         *
         * @param userId
         *     New value of the "userId" property.
         */
        public MessageType.Builder<_B> withUserId(final String userId) {
            this.userId = userId;
            return this;
        }

        @Override
        public MessageType build() {
            if (_storedValue == null) {
                return this.init(new MessageType());
            } else {
                return _storedValue;
            }
        }

    }

    public static class Select
        extends MessageType.Selector<MessageType.Select, Void>
    {


        Select() {
            super(null, null, null);
        }

        public static MessageType.Select _root() {
            return new MessageType.Select();
        }

    }

    public static class Selector<TRoot extends com.kscs.util.jaxb.Selector<TRoot, ?> , TParent >
        extends com.kscs.util.jaxb.Selector<TRoot, TParent>
    {

        private PropertiesType.Selector<TRoot, MessageType.Selector<TRoot, TParent>> properties = null;
        private QueuesType.Selector<TRoot, MessageType.Selector<TRoot, TParent>> queues = null;
        private BodyType.Selector<TRoot, MessageType.Selector<TRoot, TParent>> body = null;
        private com.kscs.util.jaxb.Selector<TRoot, MessageType.Selector<TRoot, TParent>> id = null;
        private com.kscs.util.jaxb.Selector<TRoot, MessageType.Selector<TRoot, TParent>> priority = null;
        private com.kscs.util.jaxb.Selector<TRoot, MessageType.Selector<TRoot, TParent>> expiration = null;
        private com.kscs.util.jaxb.Selector<TRoot, MessageType.Selector<TRoot, TParent>> timestamp = null;
        private com.kscs.util.jaxb.Selector<TRoot, MessageType.Selector<TRoot, TParent>> type = null;
        private com.kscs.util.jaxb.Selector<TRoot, MessageType.Selector<TRoot, TParent>> userId = null;

        public Selector(final TRoot _root, final TParent _parent, final String _propertyName) {
            super(_root, _parent, _propertyName);
        }

        @Override
        public Map<String, PropertyTree> buildChildren() {
            final Map<String, PropertyTree> products = new HashMap<String, PropertyTree>();
            products.putAll(super.buildChildren());
            if (this.properties!= null) {
                products.put("properties", this.properties.init());
            }
            if (this.queues!= null) {
                products.put("queues", this.queues.init());
            }
            if (this.body!= null) {
                products.put("body", this.body.init());
            }
            if (this.id!= null) {
                products.put("id", this.id.init());
            }
            if (this.priority!= null) {
                products.put("priority", this.priority.init());
            }
            if (this.expiration!= null) {
                products.put("expiration", this.expiration.init());
            }
            if (this.timestamp!= null) {
                products.put("timestamp", this.timestamp.init());
            }
            if (this.type!= null) {
                products.put("type", this.type.init());
            }
            if (this.userId!= null) {
                products.put("userId", this.userId.init());
            }
            return products;
        }

        public PropertiesType.Selector<TRoot, MessageType.Selector<TRoot, TParent>> properties() {
            return ((this.properties == null)?this.properties = new PropertiesType.Selector<TRoot, MessageType.Selector<TRoot, TParent>>(this._root, this, "properties"):this.properties);
        }

        public QueuesType.Selector<TRoot, MessageType.Selector<TRoot, TParent>> queues() {
            return ((this.queues == null)?this.queues = new QueuesType.Selector<TRoot, MessageType.Selector<TRoot, TParent>>(this._root, this, "queues"):this.queues);
        }

        public BodyType.Selector<TRoot, MessageType.Selector<TRoot, TParent>> body() {
            return ((this.body == null)?this.body = new BodyType.Selector<TRoot, MessageType.Selector<TRoot, TParent>>(this._root, this, "body"):this.body);
        }

        public com.kscs.util.jaxb.Selector<TRoot, MessageType.Selector<TRoot, TParent>> id() {
            return ((this.id == null)?this.id = new com.kscs.util.jaxb.Selector<TRoot, MessageType.Selector<TRoot, TParent>>(this._root, this, "id"):this.id);
        }

        public com.kscs.util.jaxb.Selector<TRoot, MessageType.Selector<TRoot, TParent>> priority() {
            return ((this.priority == null)?this.priority = new com.kscs.util.jaxb.Selector<TRoot, MessageType.Selector<TRoot, TParent>>(this._root, this, "priority"):this.priority);
        }

        public com.kscs.util.jaxb.Selector<TRoot, MessageType.Selector<TRoot, TParent>> expiration() {
            return ((this.expiration == null)?this.expiration = new com.kscs.util.jaxb.Selector<TRoot, MessageType.Selector<TRoot, TParent>>(this._root, this, "expiration"):this.expiration);
        }

        public com.kscs.util.jaxb.Selector<TRoot, MessageType.Selector<TRoot, TParent>> timestamp() {
            return ((this.timestamp == null)?this.timestamp = new com.kscs.util.jaxb.Selector<TRoot, MessageType.Selector<TRoot, TParent>>(this._root, this, "timestamp"):this.timestamp);
        }

        public com.kscs.util.jaxb.Selector<TRoot, MessageType.Selector<TRoot, TParent>> type() {
            return ((this.type == null)?this.type = new com.kscs.util.jaxb.Selector<TRoot, MessageType.Selector<TRoot, TParent>>(this._root, this, "type"):this.type);
        }

        public com.kscs.util.jaxb.Selector<TRoot, MessageType.Selector<TRoot, TParent>> userId() {
            return ((this.userId == null)?this.userId = new com.kscs.util.jaxb.Selector<TRoot, MessageType.Selector<TRoot, TParent>>(this._root, this, "userId"):this.userId);
        }

    }

}
