/*
 * Builds a TypeMappingType holding a struct, an enum and a bounded sequence through the JAXB
 * ObjectFactory, then marshals it. The output root must be typeMapping, carrying the CORBA binding
 * namespace under any prefix. Reading it back must keep the element name, the target namespace,
 * the order and exact classes of the types, their names, and the sequence's element type and
 * bound.
 */
package org.apache.cxf.binding.corba.wsdl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.namespace.QName;
import javax.xml.transform.stream.StreamSource;

import org.junit.jupiter.api.Test;

class TypeMappingTypeTest {

    @Test
    void typeMappingRoundTripsThroughJaxb() throws java.lang.Exception {
        ObjectFactory factory = new ObjectFactory();
        Struct struct = factory.createStruct();
        struct.setName("Point");
        struct.setRepositoryID("IDL:Point:1.0");
        struct.setType(new QName("urn:test", "Point"));
        // Enum here is this package's type: a same-package type takes precedence over java.lang's
        // implicit import, and only it has setName.
        Enum colour = factory.createEnum();
        colour.setName("Colour");
        colour.setRepositoryID("IDL:Colour:1.0");
        colour.setType(new QName("urn:test", "Colour"));
        Sequence points = factory.createSequence();
        points.setName("Points");
        points.setRepositoryID("IDL:Points:1.0");
        points.setType(new QName("urn:test", "Points"));
        points.setElemtype(new QName("urn:test", "Point"));
        points.setBound(5);
        TypeMappingType mapping = factory.createTypeMappingType();
        mapping.setTargetNamespace("urn:test/typemap");
        // Order is struct, enum, sequence; the read-back checks rely on it.
        mapping.getStructOrExceptionOrUnion().addAll(List.of(struct, colour, points));

        JAXBContext jaxb = JAXBContext.newInstance(ObjectFactory.class);
        StringWriter xml = new StringWriter();
        // Marshals the wrapping element from createTypeMapping, which supplies the root name
        // typeMapping.
        jaxb.createMarshaller().marshal(factory.createTypeMapping(mapping), xml);
        // (?s) lets .* cross newlines; the pattern accepts an optional prefix on the tag and any
        // xmlns declaration inside it that binds the CORBA namespace.
        assertTrue(xml.toString().matches("(?s).*<(\\w+:)?typeMapping [^>]*xmlns(:\\w+)?=\"http://cxf.apache.org/bindings/corba\".*"), xml.toString());

        // Passing the declared type makes the result a JAXBElement typed as TypeMappingType.
        JAXBElement<TypeMappingType> read = jaxb.createUnmarshaller()
                .unmarshal(new StreamSource(new StringReader(xml.toString())), TypeMappingType.class);
        assertEquals(new QName("http://cxf.apache.org/bindings/corba", "typeMapping"), read.getName());
        TypeMappingType back = read.getValue();
        assertEquals("urn:test/typemap", back.getTargetNamespace());
        List<CorbaTypeImpl> types = back.getStructOrExceptionOrUnion();
        // Compares exact runtime classes, so a subclass coming back would fail.
        assertEquals(List.of(Struct.class, Enum.class, Sequence.class), types.stream().map(java.lang.Object::getClass).toList());
        assertEquals(List.of("Point", "Colour", "Points"), types.stream().map(type -> ((CorbaType) type).getName()).toList());
        // The sequence's element type and bound must survive the round trip unchanged.
        assertEquals(new QName("urn:test", "Point"), ((Sequence) types.get(2)).getElemtype());
        assertEquals(5, ((Sequence) types.get(2)).getBound());
    }
}
