package org.apache.cxf.binding.corba.wsdl;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each
 * Java content interface and Java element interface
 * generated in the org.apache.cxf.binding.corba.wsdl package. 
 * <p>An ObjectFactory allows you to programatically 
 * construct new instances of the Java representation 
 * for XML content. The Java representation of XML 
 * content can consist of schema derived interfaces 
 * and classes representing the binding of schema 
 * type definitions, element declarations and model 
 * groups.  Factory methods for each of these are 
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {
    private final static QName _Policy_QNAME = new QName("http://cxf.apache.org/bindings/corba", "policy");
    private final static QName _Binding_QNAME = new QName("http://cxf.apache.org/bindings/corba", "binding");
    private final static QName _TypeMapping_QNAME = new QName("http://cxf.apache.org/bindings/corba", "typeMapping");
    private final static QName _Address_QNAME = new QName("http://cxf.apache.org/bindings/corba", "address");
    private final static QName _Operation_QNAME = new QName("http://cxf.apache.org/bindings/corba", "operation");
    
    /**
     * Create a new ObjectFactory that can be used 
     * to create new instances of schema derived classes.
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link Enum}
     * 
     */
    public Enum createEnum() {
        // If this package declares a class named Enum, it takes precedence over java.lang.Enum
        // here.
        return new Enum();
    }

    /**
     * Create an instance of {@link Fixed}
     * 
     */
    public Fixed createFixed() {
        return new Fixed();
    }

    /**
     * Create an instance of {@link AddressType}
     * 
     */
    public AddressType createAddressType() {
        return new AddressType();
    }

    /**
     * Create an instance of {@link Unionbranch}
     * 
     */
    public Unionbranch createUnionbranch() {
        return new Unionbranch();
    }

    /**
     * Create an instance of {@link Enumerator}
     * 
     */
    public Enumerator createEnumerator() {
        return new Enumerator();
    }

    /**
     * Create an instance of {@link Array}
     * 
     */
    public Array createArray() {
        return new Array();
    }

    /**
     * Create an instance of {@link Object}
     * 
     */
    public Object createObject() {
        // If this package declares a class named Object, it takes precedence over java.lang.Object
        // here, and that class is what gets created.
        return new Object();
    }

    /**
     * Create an instance of {@link ParamType}
     * 
     */
    public ParamType createParamType() {
        return new ParamType();
    }

    /**
     * Create an instance of {@link OperationType}
     * 
     */
    public OperationType createOperationType() {
        return new OperationType();
    }

    /**
     * Create an instance of {@link NamedType}
     * 
     */
    public NamedType createNamedType() {
        return new NamedType();
    }

    /**
     * Create an instance of {@link CaseType}
     * 
     */
    public CaseType createCaseType() {
        return new CaseType();
    }

    /**
     * Create an instance of {@link Anonstring}
     * 
     */
    public Anonstring createAnonstring() {
        return new Anonstring();
    }

    /**
     * Create an instance of {@link CorbaType}
     * 
     */
    public CorbaType createCorbaType() {
        return new CorbaType();
    }

    /**
     * Create an instance of {@link Struct}
     * 
     */
    public Struct createStruct() {
        return new Struct();
    }

    /**
     * Create an instance of {@link ArgType}
     * 
     */
    public ArgType createArgType() {
        return new ArgType();
    }

    /**
     * Create an instance of {@link Sequence}
     * 
     */
    public Sequence createSequence() {
        return new Sequence();
    }

    /**
     * Create an instance of {@link Anonfixed}
     * 
     */
    public Anonfixed createAnonfixed() {
        return new Anonfixed();
    }

    /**
     * Create an instance of {@link Const}
     * 
     */
    public Const createConst() {
        return new Const();
    }

    /**
     * Create an instance of {@link TypeMappingType}
     * 
     */
    public TypeMappingType createTypeMappingType() {
        return new TypeMappingType();
    }

    /**
     * Create an instance of {@link MemberType}
     * 
     */
    public MemberType createMemberType() {
        return new MemberType();
    }

    /**
     * Create an instance of {@link Anonarray}
     * 
     */
    public Anonarray createAnonarray() {
        return new Anonarray();
    }

    /**
     * Create an instance of {@link Union}
     * 
     */
    public Union createUnion() {
        return new Union();
    }

    /**
     * Create an instance of {@link Exception}
     * 
     */
    public Exception createException() {
        // If this package declares a class named Exception, it takes precedence over
        // java.lang.Exception here.
        return new Exception();
    }

    /**
     * Create an instance of {@link Anonsequence}
     * 
     */
    public Anonsequence createAnonsequence() {
        return new Anonsequence();
    }

    /**
     * Create an instance of {@link Anonwstring}
     * 
     */
    public Anonwstring createAnonwstring() {
        return new Anonwstring();
    }

    /**
     * Create an instance of {@link BindingType}
     * 
     */
    public BindingType createBindingType() {
        return new BindingType();
    }

    /**
     * Create an instance of {@link Any}
     * 
     */
    public Any createAny() {
        return new Any();
    }

    /**
     * Create an instance of {@link Alias}
     * 
     */
    public Alias createAlias() {
        return new Alias();
    }

    /**
     * Create an instance of {@link RaisesType}
     * 
     */
    public RaisesType createRaisesType() {
        return new RaisesType();
    }

    /**
     * Create an instance of {@link PolicyType}
     * 
     */
    public PolicyType createPolicyType() {
        return new PolicyType();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link PolicyType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://cxf.apache.org/bindings/corba", name = "policy")
    public JAXBElement<PolicyType> createPolicy(PolicyType value) {
        // A null scope makes this a global element. The wrapped value is marshalled under the
        // policy QName no matter what its own type name is.
        return new JAXBElement<>(_Policy_QNAME, PolicyType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BindingType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://cxf.apache.org/bindings/corba", name = "binding")
    public JAXBElement<BindingType> createBinding(BindingType value) {
        // Root element "binding" in the corba bindings namespace, wrapping a BindingType.
        return new JAXBElement<>(_Binding_QNAME, BindingType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link TypeMappingType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://cxf.apache.org/bindings/corba", name = "typeMapping")
    public JAXBElement<TypeMappingType> createTypeMapping(TypeMappingType value) {
        // Root element "typeMapping". The value's list and targetNamespace are marshalled as that
        // element's content and attribute.
        return new JAXBElement<>(_TypeMapping_QNAME, TypeMappingType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link AddressType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://cxf.apache.org/bindings/corba", name = "address")
    public JAXBElement<AddressType> createAddress(AddressType value) {
        // Root element "address", wrapping an AddressType.
        return new JAXBElement<>(_Address_QNAME, AddressType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link OperationType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://cxf.apache.org/bindings/corba", name = "operation")
    public JAXBElement<OperationType> createOperation(OperationType value) {
        // Root element "operation", wrapping an OperationType.
        return new JAXBElement<>(_Operation_QNAME, OperationType.class, null, value);
    }

}
