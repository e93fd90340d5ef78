/*
 * Serves as the JAXB registry for this schema package: each create method returns a fresh, empty
 * instance of one schema type, and createActivemqJournal wraps a journal object as an
 * activemq-journal element so it can be marshalled as a document root.
 */
package org.apache.activemq.cli.schema;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    /**
     * An empty namespace URI means the activemq-journal element is unqualified, matching the empty
     * namespace in the XmlElementDecl below.
     */
    private final static QName _ActivemqJournal_QNAME = new QName("", "activemq-journal");

    public ObjectFactory() {
    }

    public ActivemqJournalType createActivemqJournalType() {
        return new ActivemqJournalType();
    }

    public BodyType createBodyType() {
        return new BodyType();
    }

    public MessageType createMessageType() {
        return new MessageType();
    }

    public AddressBindingType createAddressBindingType() {
        return new AddressBindingType();
    }

    public MessagesType createMessagesType() {
        return new MessagesType();
    }

    public PropertyType createPropertyType() {
        return new PropertyType();
    }

    public PropertiesType createPropertiesType() {
        return new PropertiesType();
    }

    public BindingsType createBindingsType() {
        return new BindingsType();
    }

    public QueueType createQueueType() {
        return new QueueType();
    }

    public QueuesType createQueuesType() {
        return new QueuesType();
    }

    public QueueBindingType createQueueBindingType() {
        return new QueueBindingType();
    }

    @XmlElementDecl(namespace = "", name = "activemq-journal")
    public JAXBElement<ActivemqJournalType> createActivemqJournal(ActivemqJournalType value) {
        // A null scope marks the element as global, that is, declared at the schema's top level
        // rather than local to another type.
        return new JAXBElement<ActivemqJournalType>(_ActivemqJournal_QNAME, ActivemqJournalType.class, null, value);
    }

}
