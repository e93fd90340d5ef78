/*
 * Holds the two required child elements of the activemq-journalType XML type, bindings and
 * messages, which JAXB reads and writes straight from the fields. Builders create new instances or
 * copies. copyTo and the copy constructors turn each child into a nested child builder, and
 * build() turns those back into objects. A PropertyTree, described with the Select/Selector
 * classes, limits which children a copy takes: either only the named ones (INCLUDE) or all except
 * the named leaves (EXCLUDE).
 */
package org.apache.activemq.cli.schema;

import com.kscs.util.jaxb.Buildable;
import com.kscs.util.jaxb.PropertyTree;
import com.kscs.util.jaxb.PropertyTreeUse;

import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for activemq-journalType complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType name="activemq-journalType">
 * &lt;complexContent>
 * &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 * &lt;sequence>
 * &lt;element ref="{}bindings"/>
 * &lt;element ref="{}messages"/>
 * &lt;/sequence>
 * &lt;/restriction>
 * &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "activemq-journalType", propOrder = {
    "bindings",
    "messages"
})
public class ActivemqJournalType {

  // Field access means JAXB sets these fields directly; propOrder puts bindings before messages in
  // the XML.
  @XmlElement(required = true)
  protected BindingsType bindings;
  @XmlElement(required = true)
  protected MessagesType messages;

  /**
   * Gets the value of the bindings property.
   *
   * @return possible object is {@link BindingsType }
   */
  public BindingsType getBindings() {
    return bindings;
  }

  /**
   * Sets the value of the bindings property.
   *
   * @param value allowed object is {@link BindingsType }
   */
  public void setBindings(BindingsType value) {
    this.bindings = value;
  }

  /**
   * Gets the value of the messages property.
   *
   * @return possible object is {@link MessagesType }
   */
  public MessagesType getMessages() {
    return messages;
  }

  /**
   * Sets the value of the messages property.
   *
   * @param value allowed object is {@link MessagesType }
   */
  public void setMessages(MessagesType value) {
    this.messages = value;
  }

  // Each non-null child becomes a child builder whose parent is _other, so a later build() on
  // _other creates new child objects. Both children in _other are overwritten, and set to null
  // where this object has none.
  public <_B> void copyTo(Builder<_B> _other) {
    _other.bindings = ((this.bindings == null) ? null : this.bindings.newCopyBuilder(_other));
    _other.messages = ((this.messages == null) ? null : this.messages.newCopyBuilder(_other));
  }

  // The returned builder copies the children when it is constructed; _parentBuilder is only what
  // end() later returns.
  public <_B> ActivemqJournalType.Builder<_B> newCopyBuilder(_B _parentBuilder) {
    return new ActivemqJournalType.Builder<_B>(_parentBuilder, this, true);
  }

  public ActivemqJournalType.Builder<Void> newCopyBuilder() {
    return newCopyBuilder(null);
  }

  // With _other null nothing is stored, so build() creates a new object whose children stay null
  // unless they are set.
  public static ActivemqJournalType.Builder<Void> builder() {
    return new ActivemqJournalType.Builder<Void>(null, null, false);
  }

  // Starts from an empty builder and lets copyTo fill it, which gives the same result as
  // newCopyBuilder with no parent. A null _other throws NullPointerException.
  public static <_B> ActivemqJournalType.Builder<_B> copyOf(ActivemqJournalType _other) {
    ActivemqJournalType.Builder<_B> _newBuilder = new ActivemqJournalType.Builder<_B>(null, null, false);
    _other.copyTo(_newBuilder);
    return _newBuilder;
  }

  public <_B> void copyTo(Builder<_B> _other, PropertyTree _propertyTree, PropertyTreeUse _propertyTreeUse) {
    final PropertyTree bindingsPropertyTree = ((_propertyTree == null) ? null : _propertyTree.get("bindings"));
    // Rule applied to each property. With INCLUDE, a child is copied only if the tree names it.
    // Otherwise it is copied unless the tree names it as a leaf; a non-leaf entry leaves out only
    // deeper parts, so the subtree is passed down. With a null tree, INCLUDE copies nothing and
    // EXCLUDE copies everything. Example: EXCLUDE with a tree holding leaf "messages" copies
    // bindings with a null subtree and leaves _other.messages as it was.
    if (((_propertyTreeUse == PropertyTreeUse.INCLUDE) ? (bindingsPropertyTree != null) : ((bindingsPropertyTree == null) || (!bindingsPropertyTree.isLeaf())))) {
      _other.bindings = ((this.bindings == null) ? null : this.bindings.newCopyBuilder(_other, bindingsPropertyTree, _propertyTreeUse));
    }
    final PropertyTree messagesPropertyTree = ((_propertyTree == null) ? null : _propertyTree.get("messages"));
    if (((_propertyTreeUse == PropertyTreeUse.INCLUDE) ? (messagesPropertyTree != null) : ((messagesPropertyTree == null) || (!messagesPropertyTree.isLeaf())))) {
      _other.messages = ((this.messages == null) ? null : this.messages.newCopyBuilder(_other, messagesPropertyTree, _propertyTreeUse));
    }
  }

  public <_B> ActivemqJournalType.Builder<_B> newCopyBuilder(_B _parentBuilder, PropertyTree _propertyTree, PropertyTreeUse _propertyTreeUse) {
    return new ActivemqJournalType.Builder<_B>(_parentBuilder, this, true, _propertyTree, _propertyTreeUse);
  }

  public ActivemqJournalType.Builder<Void> newCopyBuilder(PropertyTree _propertyTree, PropertyTreeUse _propertyTreeUse) {
    return newCopyBuilder(null, _propertyTree, _propertyTreeUse);
  }

  public static <_B> ActivemqJournalType.Builder<_B> copyOf(ActivemqJournalType _other, PropertyTree _propertyTree, PropertyTreeUse _propertyTreeUse) {
    ActivemqJournalType.Builder<_B> _newBuilder = new ActivemqJournalType.Builder<_B>(null, null, false);
    _other.copyTo(_newBuilder, _propertyTree, _propertyTreeUse);
    return _newBuilder;
  }

  // Copies every child except those the tree marks as leaves; deeper entries are excluded further
  // down.
  public static ActivemqJournalType.Builder<Void> copyExcept(ActivemqJournalType _other, PropertyTree _propertyTree) {
    return copyOf(_other, _propertyTree, PropertyTreeUse.EXCLUDE);
  }

  // Copies only the children named in the tree, passing their subtrees down.
  public static ActivemqJournalType.Builder<Void> copyOnly(ActivemqJournalType _other, PropertyTree _propertyTree) {
    return copyOf(_other, _propertyTree, PropertyTreeUse.INCLUDE);
  }

  // The constructor picks one of three modes. Empty: _other is null. Copy: _copy is true, and the
  // children become child builders. Wrap: _copy is false, and build() returns the given object
  // itself. _B is the type end() returns, so nested builders can chain back to their parent.
  public static class Builder<_B>
      implements Buildable {

    /**
     * Non-null only in wrap mode; build() then ignores the child builders and any with... calls.
     */
    protected final ActivemqJournalType _storedValue;
    protected final _B _parentBuilder;
    private BindingsType.Builder<ActivemqJournalType.Builder<_B>> bindings;
    private MessagesType.Builder<ActivemqJournalType.Builder<_B>> messages;

    public Builder(_B _parentBuilder, ActivemqJournalType _other, boolean _copy) {
      this._parentBuilder = _parentBuilder;
      if (_other!= null) {
        if (_copy) {
          // Copy mode stores no object, so build() later assembles a new one from the child
          // builders.
          this._storedValue = null;
          this.bindings = ((_other.bindings == null) ? null : _other.bindings.newCopyBuilder(this));
          this.messages = ((_other.messages == null) ? null : _other.messages.newCopyBuilder(this));
        } else {
          this._storedValue = _other;
        }
      } else {
        this._storedValue = null;
      }
    }

    /**
     * Works like the three-argument constructor, except that each child must pass the property
     * rule described at copyTo; a child that fails stays null here.
     */
    public Builder(_B _parentBuilder, ActivemqJournalType _other, boolean _copy, PropertyTree _propertyTree, PropertyTreeUse _propertyTreeUse) {
      this._parentBuilder = _parentBuilder;
      if (_other!= null) {
        if (_copy) {
          this._storedValue = null;
          final PropertyTree bindingsPropertyTree = ((_propertyTree == null) ? null : _propertyTree.get("bindings"));
          if (((_propertyTreeUse == PropertyTreeUse.INCLUDE) ? (bindingsPropertyTree != null) : ((bindingsPropertyTree == null) || (!bindingsPropertyTree.isLeaf())))) {
            this.bindings = ((_other.bindings == null) ? null : _other.bindings.newCopyBuilder(this, bindingsPropertyTree, _propertyTreeUse));
          }
          final PropertyTree messagesPropertyTree = ((_propertyTree == null) ? null : _propertyTree.get("messages"));
          if (((_propertyTreeUse == PropertyTreeUse.INCLUDE) ? (messagesPropertyTree != null) : ((messagesPropertyTree == null) || (!messagesPropertyTree.isLeaf())))) {
            this.messages = ((_other.messages == null) ? null : _other.messages.newCopyBuilder(this, messagesPropertyTree, _propertyTreeUse));
          }
        } else {
          this._storedValue = _other;
        }
      } else {
        this._storedValue = null;
      }
    }

    /**
     * Returns the enclosing builder so calls can chain back up; it is null for a top-level
     * builder.
     */
    public _B end() {
      return (this._parentBuilder);
    }

    /**
     * Builds each child builder into its child object, keeping null for absent ones. It is generic
     * so that a subclass product can be filled too.
     */
    protected <_P extends ActivemqJournalType > _P init(_P _product) {
      _product.bindings = ((this.bindings == null) ? null : this.bindings.build());
      _product.messages = ((this.messages == null) ? null : this.messages.build());
      return _product;
    }

    /**
     * Sets the new value of the bindings property.
     *
     * @param bindings Allowed object is {@link BindingsType }
     */
    public ActivemqJournalType.Builder<_B> withBindings(BindingsType bindings) {
      // Wraps the given object in a child builder with _copy false; passing null clears the
      // property.
      this.bindings = ((bindings == null) ? null : new BindingsType.Builder<ActivemqJournalType.Builder<_B>>(this, bindings, false));
      return this;
    }

    public BindingsType.Builder<? extends ActivemqJournalType.Builder<_B>> withBindings() {
      // Replaces any earlier bindings with a new empty child builder and returns it; call end() on
      // that builder to get back to this one.
      return this.bindings = new BindingsType.Builder<ActivemqJournalType.Builder<_B>>(this, null, false);
    }

    /**
     * Sets the new value of the messages property.
     *
     * @param messages Allowed object is {@link MessagesType }
     */
    public ActivemqJournalType.Builder<_B> withMessages(MessagesType messages) {
      // Wraps the given object in a child builder with _copy false; passing null clears the
      // property.
      this.messages = ((messages == null) ? null : new MessagesType.Builder<ActivemqJournalType.Builder<_B>>(this, messages, false));
      return this;
    }

    public MessagesType.Builder<? extends ActivemqJournalType.Builder<_B>> withMessages() {
      // Replaces any earlier messages with a new empty child builder; end() returns to this
      // builder.
      return this.messages = new MessagesType.Builder<ActivemqJournalType.Builder<_B>>(this, null, false);
    }

    @Override
    public ActivemqJournalType build() {
      // Wrap mode returns the stored object itself; otherwise each call builds a new object.
      if (_storedValue == null) {
        return this.init(new ActivemqJournalType());
      } else {
        return _storedValue;
      }
    }

  }

  // Entry point for describing a PropertyTree, for example Select._root().bindings() to name the
  // bindings child; the root has no parent and no property name.
  public static class Select
      extends Selector<ActivemqJournalType.Select, Void> {

    Select() {
      super(null, null, null);
    }

    public static ActivemqJournalType.Select _root() {
      return new ActivemqJournalType.Select();
    }

  }

  // Each accessor creates its child selector on the first call and returns that same selector
  // afterwards, so repeated calls add to one tree. The names passed in must match the keys that
  // copyTo looks up.
  public static class Selector<TRoot extends com.kscs.util.jaxb.Selector<TRoot, ?>, TParent >
      extends com.kscs.util.jaxb.Selector<TRoot, TParent> {

    private BindingsType.Selector<TRoot, ActivemqJournalType.Selector<TRoot, TParent>> bindings = null;
    private MessagesType.Selector<TRoot, ActivemqJournalType.Selector<TRoot, TParent>> messages = null;

    public Selector(TRoot _root, TParent parent, String propertyName) {
      super(_root, parent, propertyName);
    }

    @Override
    public Map<String, PropertyTree> buildChildren() {
      // Adds an entry only for children whose accessor was called, merged over what the base class
      // returns; untouched children are missing from the tree, which INCLUDE treats as excluded.
      final Map<String, PropertyTree> products = new HashMap<String, PropertyTree>();
      products.putAll(super.buildChildren());
      if (this.bindings!= null) {
        products.put("bindings", this.bindings.init());
      }
      if (this.messages!= null) {
        products.put("messages", this.messages.init());
      }
      return products;
    }

    public BindingsType.Selector<TRoot, ActivemqJournalType.Selector<TRoot, TParent>> bindings() {
      return ((this.bindings == null)?this.bindings = new BindingsType.Selector<TRoot, ActivemqJournalType.Selector<TRoot, TParent>>(this._root, this, "bindings"):this.bindings);
    }

    public MessagesType.Selector<TRoot, ActivemqJournalType.Selector<TRoot, TParent>> messages() {
      return ((this.messages == null)?this.messages = new MessagesType.Selector<TRoot, ActivemqJournalType.Selector<TRoot, TParent>>(this._root, this, "messages"):this.messages);
    }

  }

}
