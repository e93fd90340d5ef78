/*
 * Tests the generated TopicPB message in both its mutable Bean form and its frozen Buffer form.
 * The tests cover encoding to framed and unframed bytes and decoding back, copies that stay
 * independent, freeze locking the bean, the Externalizable round trip, and refusal of broken
 * input. Each test builds its own data from topic(), so no state passes between tests.
 */
package org.apache.activemq.apollo.mqtt;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import org.fusesource.hawtbuf.UTF8Buffer;
import org.junit.jupiter.api.Test;

class TopicPBTest {

    /**
     * Returns a new bean on every call, so the tests can compare against a fresh, equal value
     * rather than the instance under test.
     */
    private static TopicPB.Bean topic() {
        return new TopicPB.Bean().setName(new UTF8Buffer("sensors")).setQos(1).setAddress(new UTF8Buffer("/a/b"));
    }

    @Test
    void encodesFramedAndUnframedAndDecodesBackEqual() throws Exception {
        TopicPB.Buffer frozen = topic().freeze();

        TopicPB.Buffer unframed = TopicPB.FACTORY.parseUnframed(frozen.toUnframedByteArray());
        assertEquals(topic(), unframed.copy());
        assertEquals("sensors", unframed.getName().toString());
        assertEquals(1, unframed.getQos());
        assertEquals("/a/b", unframed.getAddress().toString());

        byte[] framed = frozen.toFramedByteArray();
        // The framed form carries a length prefix, so its byte count must match
        // serializedSizeFramed rather than the unframed size.
        assertEquals(frozen.serializedSizeFramed(), framed.length);
        assertEquals(frozen, TopicPB.FACTORY.parseFramed(framed));
        assertEquals(frozen, TopicPB.FACTORY.parseFramed(new ByteArrayInputStream(framed)));
        assertEquals(topic(), TopicPB.FACTORY.parseUnframed(new ByteArrayInputStream(frozen.toUnframedByteArray())));
    }

    @Test
    void copyIsCopyOnWriteAndFreezeForbidsChanges() {
        TopicPB.Bean original = topic();
        TopicPB.Bean copy = original.copy();
        assertEquals(original, copy);

        // Changing the copy must leave the original's qos and address untouched.
        copy.setQos(2).clearAddress();
        assertEquals(1, original.getQos());
        assertTrue(original.hasAddress());
        assertFalse(copy.hasAddress());
        assertEquals("sensors", copy.getName().toString());

        TopicPB.Buffer frozen = original.freeze();
        // A second freeze returns the same Buffer instance, not a new one.
        assertSame(frozen, original.freeze());
        assertTrue(original.frozen());
        assertThrows(AssertionError.class, () -> original.setQos(0));
        // A copy of a frozen buffer is a mutable bean, and editing it leaves the buffer's qos at
        // 1.
        frozen.copy().setQos(3);
        assertEquals(1, frozen.getQos());
    }

    @Test
    void externalFormRoundTripsAndMarksQosPresent() throws Exception {
        TopicPB.Bean bean = new TopicPB.Bean().setName(new UTF8Buffer("t"));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bean.writeExternal(new DataOutputStream(bytes));

        TopicPB.Bean read = new TopicPB.Bean();
        read.readExternal(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
        assertEquals("t", read.getName().toString());
        assertFalse(read.hasAddress());
        // Qos was never set, yet it reads back as present with value 0, so the external form
        // writes qos even when it is unset.
        assertTrue(read.hasQos());
        assertEquals(0, read.getQos());
    }

    @Test
    void malformedInputIsRefused() throws Exception {
        byte[] framed = topic().freeze().toFramedByteArray();
        // Dropping the last two bytes leaves the declared length longer than the remaining data.
        byte[] truncated = java.util.Arrays.copyOf(framed, framed.length - 2);
        assertThrows(RuntimeException.class, () -> TopicPB.FACTORY.parseFramed(truncated));

        // Unframed bytes are decoded lazily: a length running past the end fails on first access.
        TopicPB.Buffer lazy = TopicPB.FACTORY.parseUnframed(new byte[] {10, 50, 'x'});
        assertThrows(RuntimeException.class, lazy::getName);
    }
}
