/*
 * Exercises the JAXB classes for the journal document in four ways: a builder-made journal is
 * marshalled and read back, a hand-written XML string is unmarshalled, copyOf is checked for deep
 * copies, and copyOnly and copyExcept are checked against selector trees. The xml and read helpers
 * share one JAXBContext built from ObjectFactory, and the journal fixture is rebuilt fresh for
 * each test so that no test sees another's changes. The last test checks that a builder given an
 * instance with copying off hands back that very instance.
 */
package org.apache.activemq.cli.schema;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;

import org.junit.jupiter.api.Test;

class JournalSchemaTest {

    /**
     * Each end() returns the parent builder, so the chain climbs back up one level per call. The
     * second message never sets expiration or timestamp, so those stay null, and later asserts
     * rely on that. The first body holds a '<', which the marshaller has to escape.
     */
    static ActivemqJournalType journal() {
        return ActivemqJournalType.builder()
            .withBindings()
                .addAddressBinding().withName("orders").withRoutingTypes("ANYCAST").withId(1L).end()
                .addAddressBinding().withName("events").withRoutingTypes("MULTICAST").withId(2L).end()
                .addQueueBinding().withAddress("orders").withName("orders.q").withRoutingType("ANYCAST")
                    .withFilterString("color='red'").withId(3L).end()
                .end()
            .withMessages()
                .addMessage().withId(10L).withPriority((byte) 4).withExpiration(0L).withTimestamp(1700000000000L)
                    .withType("TEXT").withUserId("ID:a-1")
                    .withProperties().addProperty().withName("k1").withValue("v1").withType("STRING").end().end()
                    .withQueues().addQueue().withName("orders.q").end().end()
                    .withBody().withValue("hello <red>").withIsLarge(false).end()
                    .end()
                .addMessage().withId(11L).withPriority((byte) 9).withType("BYTES").withUserId("ID:a-2")
                    .withProperties().addProperty().withName("n").withValue("7").withType("INTEGER").end()
                        .addProperty().withName("b").withValue("true").withType("BOOLEAN").end().end()
                    .withQueues().addQueue().withName("q1").end().addQueue().withName("q2").end().end()
                    .withBody().withValue("AQID").withIsLarge(true).end()
                    .end()
                .end()
            .build();
    }

    static final JAXBContext CTX;
    static {
        // A static initializer cannot throw a checked exception, so any failure to create the
        // context is rethrown as ExceptionInInitializerError.
        try {
            CTX = JAXBContext.newInstance(ObjectFactory.class);
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    static String xml(ActivemqJournalType j) throws Exception {
        StringWriter w = new StringWriter();
        // The object is wrapped by the factory's createActivemqJournal so that the marshaller gets
        // a JAXBElement with a root element name to write.
        CTX.createMarshaller().marshal(new ObjectFactory().createActivemqJournal(j), w);
        return w.toString();
    }

    @SuppressWarnings("unchecked")
    static ActivemqJournalType read(String xml) throws Exception {
        // The unmarshaller's result is cast to JAXBElement without a check, which is why the
        // method carries the unchecked suppression.
        return ((JAXBElement<ActivemqJournalType>) CTX.createUnmarshaller().unmarshal(new StringReader(xml))).getValue();
    }

    @Test
    void marshalAndUnmarshalKeepContent() throws Exception {
        String text = xml(journal());
        ActivemqJournalType back = read(text);
        // an unset simple content comes back as "", which marshals as <x></x> instead of <x/>
        assertEquals(text, xml(back).replaceAll("(<([-a-z]+)[^<>]*)></\\2>", "$1/>"));
        assertEquals(2, back.getBindings().getAddressBinding().size());
        QueueBindingType qb = back.getBindings().getQueueBinding().get(0);
        assertEquals("color='red'", qb.getFilterString());
        assertEquals("ANYCAST", qb.getRoutingType());
        assertEquals(3L, qb.getId());
        MessageType m = back.getMessages().getMessage().get(1);
        assertEquals((byte) 9, m.getPriority());
        assertEquals("ID:a-2", m.getUserId());
        // The second message had no expiration set, so the attribute is absent from the XML and
        // comes back null rather than 0.
        assertNull(m.getExpiration());
        assertEquals("b", m.getProperties().getProperty().get(1).getName());
        assertEquals("q2", m.getQueues().getQueue().get(1).getName());
        assertEquals(true, m.getBody().isIsLarge());
        // The '<' in the body came back intact, which shows the escaping round-trips.
        assertEquals("hello <red>", back.getMessages().getMessage().get(0).getBody().getValue());
    }

    @Test
    void unmarshalHandWrittenJournal() throws Exception {
        // The hand-written XML uses the XML attribute names filter-string, routing-type and
        // user-id. The raw '>' in an attribute value is legal XML, and the CDATA section lets '&'
        // appear unescaped.
        ActivemqJournalType j = read("<activemq-journal><bindings>"
            + "<address-binding routing-types=\"ANYCAST\" name=\"orders\" id=\"1\"/>"
            + "<queue-binding address=\"orders\" filter-string=\"a > 1\" name=\"orders.q\" routing-type=\"ANYCAST\" id=\"2\"/>"
            + "</bindings><messages>"
            + "<message id=\"5\" priority=\"4\" expiration=\"0\" timestamp=\"123\" type=\"TEXT\" user-id=\"ID:x\">"
            + "<properties><property name=\"k\" value=\"v\" type=\"STRING\"/></properties>"
            + "<queues><queue name=\"orders.q\"/></queues>"
            + "<body isLarge=\"false\"><![CDATA[hi & bye]]></body>"
            + "</message></messages></activemq-journal>");
        assertEquals("orders", j.getBindings().getAddressBinding().get(0).getName());
        QueueBindingType qb = j.getBindings().getQueueBinding().get(0);
        // The fields are joined into one string so that a single assert checks all five. The Long
        // id 2 prints as "2".
        assertEquals("orders|a > 1|orders.q|ANYCAST|2",
            qb.getAddress() + "|" + qb.getFilterString() + "|" + qb.getName() + "|" + qb.getRoutingType() + "|" + qb.getId());
        MessageType m = j.getMessages().getMessage().get(0);
        // The expiration of 0 prints "0", which tells it apart from a missing attribute, since
        // that would print "null".
        assertEquals("5|4|0|123|TEXT|ID:x",
            m.getId() + "|" + m.getPriority() + "|" + m.getExpiration() + "|" + m.getTimestamp() + "|" + m.getType() + "|" + m.getUserId());
        PropertyType p = m.getProperties().getProperty().get(0);
        assertEquals("k|v|STRING", p.getName() + "|" + p.getValue() + "|" + p.getType());
        assertEquals("orders.q", m.getQueues().getQueue().get(0).getName());
        assertEquals("hi & bye", m.getBody().getValue());
    }

    @Test
    void copyOfIsDeep() throws Exception {
        ActivemqJournalType j = journal();
        // copyOf followed by build creates fresh objects at every level, so each assertNotSame
        // below checks one nesting depth.
        ActivemqJournalType c = ActivemqJournalType.copyOf(j).build();
        assertEquals(xml(j), xml(c));
        MessageType m = j.getMessages().getMessage().get(0), mc = c.getMessages().getMessage().get(0);
        assertNotSame(m, mc);
        assertNotSame(m.getProperties().getProperty().get(0), mc.getProperties().getProperty().get(0));
        assertNotSame(m.getQueues(), mc.getQueues());
        assertNotSame(m.getBody(), mc.getBody());
        assertNotSame(j.getBindings().getQueueBinding().get(0), c.getBindings().getQueueBinding().get(0));
        // Changing the copy's body has to leave the original's body text unchanged.
        mc.getBody().setValue("changed");
        assertEquals("hello <red>", m.getBody().getValue());
        // copyOf also works from a nested type on its own, and it copies that type's properties
        // container too.
        MessageType mc2 = MessageType.copyOf(m).build();
        assertEquals("k1", mc2.getProperties().getProperty().get(0).getName());
        assertNotSame(m.getProperties(), mc2.getProperties());
    }

    @Test
    void copyOnlyAndCopyExceptFollowTheSelector() {
        ActivemqJournalType j = journal();
        // With INCLUDE, a field is copied only when the tree names it. The path messages, message,
        // body, value names each container along the way, so those are copied but only value
        // inside the body. addressBinding is never named, so the copy's list is empty.
        ActivemqJournalType.Select only = ActivemqJournalType.Select._root();
        only.messages().message().body().value();
        only.messages().message().properties().property().name();
        only.bindings().queueBinding().filterString();
        ActivemqJournalType o = ActivemqJournalType.copyOnly(j, only.build()).build();
        assertTrue(o.getBindings().getAddressBinding().isEmpty());
        QueueBindingType qb = o.getBindings().getQueueBinding().get(0);
        assertEquals("color='red'", qb.getFilterString());
        assertNull(qb.getName());
        assertNull(qb.getId());
        // Message index 1 keeps only its body value and its property names. id, userId, queues and
        // isLarge come back null, and for property "n" the value is null.
        MessageType m = o.getMessages().getMessage().get(1);
        assertNull(m.getId());
        assertNull(m.getUserId());
        assertNull(m.getQueues());
        assertEquals("AQID", m.getBody().getValue());
        assertNull(m.getBody().isIsLarge());
        assertEquals("n", m.getProperties().getProperty().get(0).getName());
        assertNull(m.getProperties().getProperty().get(0).getValue());

        // With EXCLUDE, a field is dropped only when the tree names it as a leaf. properties and
        // userId are leaves, so they are dropped. body and queues have children, so they are still
        // copied, with only isLarge and the queue name left out.
        MessageType.Select except = MessageType.Select._root();
        except.properties();
        except.userId();
        except.body().isLarge();
        except.queues().queue().name();
        MessageType src = j.getMessages().getMessage().get(0);
        MessageType e = MessageType.copyExcept(src, except.build()).build();
        assertNull(e.getProperties());
        assertNull(e.getUserId());
        assertEquals("10|4|0|1700000000000|TEXT", e.getId() + "|" + e.getPriority() + "|" + e.getExpiration() + "|" + e.getTimestamp() + "|" + e.getType());
        assertEquals("hello <red>", e.getBody().getValue());
        assertNull(e.getBody().isIsLarge());
        // The one queue survives but its name is excluded, so the list holds a single entry whose
        // name is null.
        assertEquals(1, e.getQueues().getQueue().size());
        assertNull(e.getQueues().getQueue().get(0).getName());
        assertNotSame(src.getBody(), e.getBody());

        PropertyType.Select pSel = PropertyType.Select._root();
        pSel.type();
        // Only type is named, so name and value are copied, and the null type prints as "null" in
        // the joined string.
        PropertyType p = PropertyType.copyExcept(src.getProperties().getProperty().get(0), pSel.build()).build();
        assertEquals("k1|v1|null", p.getName() + "|" + p.getValue() + "|" + p.getType());
        QueueBindingType.Select qSel = QueueBindingType.Select._root();
        qSel.routingType();
        qSel.id();
        // copyOnly with routingType and id copies just those two, so name and address print
        // "null", routing type prints ANYCAST and id prints 3.
        QueueBindingType q = QueueBindingType.copyOnly(j.getBindings().getQueueBinding().get(0), qSel.build()).build();
        assertEquals("null|null|ANYCAST|3", q.getName() + "|" + q.getAddress() + "|" + q.getRoutingType() + "|" + q.getId());
    }

    @Test
    void builderWithoutCopyReturnsTheSameObject() {
        ActivemqJournalType j = journal();
        MessageType m = j.getMessages().getMessage().get(0);
        // With _copy false, build returns the stored instance, so withId(99L) goes unused and m
        // keeps id 10.
        assertSame(m, new MessageType.Builder<Void>(null, m, false).withId(99L).build());
        assertEquals(10L, m.getId());
        PropertyType p = m.getProperties().getProperty().get(0);
        assertSame(p, new PropertyType.Builder<Void>(null, p, false).build());
        QueueBindingType qb = j.getBindings().getQueueBinding().get(0);
        assertSame(qb, new QueueBindingType.Builder<Void>(null, qb, false).build());
        // addMessage with an existing message stores that same object, and withBody likewise keeps
        // the given body instance.
        MessagesType ms = MessagesType.builder().addMessage(m).build();
        assertSame(m, ms.getMessage().get(0));
        assertSame(m.getBody(), MessageType.builder().withBody(m.getBody()).build().getBody());
    }
}
