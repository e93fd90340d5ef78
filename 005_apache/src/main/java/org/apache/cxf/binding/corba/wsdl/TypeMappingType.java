package org.apache.cxf.binding.corba.wsdl;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

import org.apache.cxf.wsdl.TExtensibilityElementImpl;

/**
 * Type mapping element definition
 * <p>
 * Java class for typeMappingType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="typeMappingType">
 *   &lt;complexContent>
 *     &lt;extension base="{http://schemas.xmlsoap.org/wsdl/}tExtensibilityElement">
 *       &lt;choice maxOccurs="unbounded" minOccurs="0">
 *         &lt;element name="union" type="{http://cxf.apache.org/bindings/corba}union"/>
 *         &lt;element name="anonwstring" type="{http://cxf.apache.org/bindings/corba}anonwstring"/>
 *         &lt;element name="enum" type="{http://cxf.apache.org/bindings/corba}enum"/>
 *         &lt;element name="alias" type="{http://cxf.apache.org/bindings/corba}alias"/>
 *         &lt;element name="fixed" type="{http://cxf.apache.org/bindings/corba}fixed"/>
 *         &lt;element name="const" type="{http://cxf.apache.org/bindings/corba}const"/>
 *         &lt;element name="exception" type="{http://cxf.apache.org/bindings/corba}exception"/>
 *         &lt;element name="struct" type="{http://cxf.apache.org/bindings/corba}struct"/>
 *         &lt;element name="array" type="{http://cxf.apache.org/bindings/corba}array"/>
 *         &lt;element name="anonfixed" type="{http://cxf.apache.org/bindings/corba}anonfixed"/>
 *         &lt;element name="anonstring" type="{http://cxf.apache.org/bindings/corba}anonstring"/>
 *         &lt;element name="anonarray" type="{http://cxf.apache.org/bindings/corba}anonarray"/>
 *         &lt;element name="object" type="{http://cxf.apache.org/bindings/corba}object"/>
 *         &lt;element name="sequence" type="{http://cxf.apache.org/bindings/corba}sequence"/>
 *         &lt;element name="anonsequence" type="{http://cxf.apache.org/bindings/corba}anonsequence"/>
 *       &lt;/choice>
 *       &lt;attribute name="targetNamespace" use="required" type="{http://www.w3.org/2001/XMLSchema}anyURI" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeMappingType", propOrder = {
    "structOrExceptionOrUnion"
})
public class TypeMappingType
    extends TExtensibilityElementImpl {

    // Each element name maps to one class. On reading, the element name picks the class. On
    // writing, the entry's runtime class picks the element name, so every list entry must be one
    // of these classes. The list keeps the order of the elements in the document.
    @XmlElements({
        @XmlElement(name = "union", type = Union.class),
        @XmlElement(name = "anonwstring", type = Anonwstring.class),
        @XmlElement(name = "enum", type = Enum.class),
        @XmlElement(name = "alias", type = Alias.class),
        @XmlElement(name = "fixed", type = Fixed.class),
        @XmlElement(name = "const", type = Const.class),
        @XmlElement(name = "exception", type = Exception.class),
        @XmlElement(name = "struct", type = Struct.class),
        @XmlElement(name = "array", type = Array.class),
        @XmlElement(name = "anonfixed", type = Anonfixed.class),
        @XmlElement(name = "anonstring", type = Anonstring.class),
        @XmlElement(name = "anonarray", type = Anonarray.class),
        @XmlElement(name = "object", type = Object.class),
        @XmlElement(name = "sequence", type = Sequence.class),
        @XmlElement(name = "anonsequence", type = Anonsequence.class)
    })
    protected List<CorbaTypeImpl> structOrExceptionOrUnion;
    // Only null counts as unset for this attribute in isSetTargetNamespace.
    @XmlAttribute(name = "targetNamespace", required = true)
    @XmlSchemaType(name = "anyURI")
    protected String targetNamespace;

    /**
     * Gets the value of the structOrExceptionOrUnion property.
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the structOrExceptionOrUnion property.
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getStructOrExceptionOrUnion().add(newItem);
     * </pre>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Union }
     * {@link Anonwstring }
     * {@link Enum }
     * {@link Alias }
     * {@link Fixed }
     * {@link Const }
     * {@link Exception }
     * {@link Struct }
     * {@link Array }
     * {@link Anonfixed }
     * {@link Anonstring }
     * {@link Anonarray }
     * {@link Object }
     * {@link Sequence }
     * {@link Anonsequence }
     * 
     * 
     */
    public List<CorbaTypeImpl> getStructOrExceptionOrUnion() {
        // The list is created lazily, so callers never get null. After this call, additions go
        // straight into this object.
        if (structOrExceptionOrUnion == null) {
            structOrExceptionOrUnion = new ArrayList<>();
        }
        return this.structOrExceptionOrUnion;
    }

    /**
     * Returns true if the structOrExceptionOrUnion property is set.
     */
    public boolean isSetStructOrExceptionOrUnion() {
        // An empty list counts as unset, so calling the getter alone does not make the property
        // set.
        return (this.structOrExceptionOrUnion != null) && (!this.structOrExceptionOrUnion.isEmpty());
    }

    /**
     * Unsets the structOrExceptionOrUnion property that will cause it
     * to return null on the next call to {@code getXYZ} method.
     * See comment on getXYZ method.
     */
    public void unsetStructOrExceptionOrUnion() {
        // Any list obtained earlier is detached from this object. The next getter call creates a
        // new empty list rather than returning null.
        this.structOrExceptionOrUnion = null;
    }

    /**
     * Gets the value of the targetNamespace property.
     */
    public String getTargetNamespace() {
        return targetNamespace;
    }

    /**
     * Sets the value of the targetNamespace property.
     * 
     * @param value
     */
    public void setTargetNamespace(String value) {
        this.targetNamespace = value;
    }

    /**
     * Returns true if the targetNamespace property is set.
     */
    public boolean isSetTargetNamespace() {
        return (this.targetNamespace != null);
    }

}
