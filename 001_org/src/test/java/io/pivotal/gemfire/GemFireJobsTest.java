/*
 * Starts a Geode server in a child JVM, waits until port 40404 accepts connections, and opens a
 * client cache and its EQUIPMENT region that every test shares. Each test runs one program as a
 * child JVM, as a JMeter sampler or as a server function, then checks what it left in the region
 * on the server. Only the last test has an @Order, which puts it after all the others. The cache
 * is closed before the server is stopped.
 */
package io.pivotal.gemfire;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gemstone.gemfire.cache.Region;
import com.gemstone.gemfire.cache.client.ClientCache;
import com.gemstone.gemfire.cache.client.ClientCacheFactory;
import com.gemstone.gemfire.cache.execute.FunctionService;

import io.pivotal.gemfire.function.EquipmentFunction;

import java.net.Socket;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.jms.Connection;
import javax.jms.JMSException;
import javax.jms.MessageProducer;
import javax.jms.Session;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.topic.durable.Subscriber2;
import org.apache.jmeter.javasampler.GemFireJavaSampler;
import org.apache.jmeter.samplers.SampleResult;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

/** The GemFire jobs against a Geode server on localhost:40404 started in a child JVM from server.xml. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class GemFireJobsTest {
    static Process server;
    static ClientCache cache;
    static Region<String, String> equipments;

    @BeforeAll
    static void startServer(@TempDir Path dir) throws Exception {
        // A multicast port of 0 and an empty locator list keep the server standalone. The server
        // is bound to loopback.
        server = Jobs.start(dir, List.of("-Xmx512m", "-Dgemfire.mcast-port=0", "-Dgemfire.locators=",
                "-Dgemfire.bind-address=127.0.0.1", "-Dgemfire.cache-xml-file=server.xml"),
                "com.gemstone.gemfire.distributed.ServerLauncher", "start", "server1", "--disable-default-server");
        // Polls every 200 ms until the process is alive and the port accepts a connection, and
        // fails the whole class after 120 s.
        Jobs.await(() -> server.isAlive() && serverUp(), 120, "Geode server did not start");
        // The same settings as PutClient, so the sampler's PutClient shares this JVM's client cache.
        cache = new ClientCacheFactory().set("name", "ClientWorker").set("cache-xml-file", "client.xml").create();
        // The region is defined in client.xml; its gets and server key checks go to the child
        // server.
        equipments = cache.getRegion("EQUIPMENT");
    }

    @AfterAll
    static void stopServer() throws Exception {
        // The cache is null if startServer failed before creating it.
        if (cache != null) cache.close();
        server.destroy();
        // destroy asks for a normal end; after 60 s the process is killed.
        if (!server.waitFor(60, TimeUnit.SECONDS)) server.destroyForcibly();
    }

    static boolean serverUp() {
        // A successful connect means the server is listening; try-with-resources closes the probe
        // socket at once.
        try (Socket s = new Socket("127.0.0.1", 40404)) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Rebuilds the keys PutClient writes: for thread t, two letters a[i]a[j], the host, t, the
     * letter a[25-i] and "_0000". For i=0, j=1, t=1 this gives "ab_<host>_1_z_0000", which is the
     * key checked below. Each thread gives 26 × 26 = 676 keys.
     */
    static Set<String> putClientKeys(int threads) throws Exception {
        char[] a = "abcdefghijklmnopqrstuvwxyz".toCharArray();
        Set<String> keys = new HashSet<>();
        for (int t = 0; t < threads; t++)
            for (int i = 0; i < 26; i++)
                for (int j = 0; j < 26; j++) keys.add("" + a[i] + a[j] + "_" + Jobs.host() + "_" + t + "_" + a[25 - i] + "_0000");
        return keys;
    }

    @Test
    void putClientWritesEachThreadsKeysAndRejectsBadArguments(@TempDir Path dir) throws Exception {
        Set<String> keys = putClientKeys(2);
        // The keys are removed first, so finding them afterwards proves this run wrote them.
        equipments.removeAll(keys);
        Jobs.Run run = Jobs.run(dir.resolve("ok"), 120, "io.pivotal.gemfire.buslogic.PutClient", "2", "client.xml");
        assertEquals(0, run.exit(), run.out());
        // Two threads × 676 keys each = 1352.
        assertEquals(1352, keys.size());
        assertTrue(equipments.keySetOnServer().containsAll(keys));
        // Each value PutClient writes is 86 copies of "X".
        assertEquals("X".repeat(86), equipments.get("ab_" + Jobs.host() + "_1_z_0000"));

        // With one argument PutClient must exit with 1 and print its argument-count message.
        run = Jobs.run(dir.resolve("count"), 60, "io.pivotal.gemfire.buslogic.PutClient", "2");
        assertEquals(1, run.exit());
        assertTrue(run.out().contains("# of arguments must be 2."), run.out());
        // A non-integer thread count must be rejected the same way.
        run = Jobs.run(dir.resolve("number"), 60, "io.pivotal.gemfire.buslogic.PutClient", "two", "client.xml");
        assertEquals(1, run.exit());
        assertTrue(run.out().contains("Argument[0] must be an integer."), run.out());
    }

    @Test
    void testWritesTenThousandKeys(@TempDir Path dir) throws Exception {
        // Runs the program with no arguments and allows it up to 300 s.
        Jobs.Run run = Jobs.run(dir, 300, "io.pivotal.gemfire.buslogic.Test");
        assertEquals(0, run.exit(), run.out());
        Set<String> keys = new HashSet<>();
        // The index is appended unpadded: i=5 gives "MSISDN000000015", and i=9999 gives the key
        // read below.
        for (int i = 0; i < 10000; i++) keys.add("MSISDN00000001" + i);
        assertTrue(equipments.keySetOnServer().containsAll(keys));
        assertEquals(2048, equipments.get("MSISDN000000019999").length());
    }

    @Test
    void gemFireSamplerRunsPutClient() throws Exception {
        // One thread gives 676 keys.
        Set<String> keys = putClientKeys(1);
        equipments.removeAll(keys);
        // The sampler runs inside this JVM, so its PutClient uses the client cache opened in
        // startServer.
        SampleResult ok = Jobs.sample(GemFireJavaSampler.class, "THREAD_COUNT", "1", "CLIENT_XML", "client.xml");
        assertTrue(ok.isSuccessful(), ok.getResponseMessage());
        // The keys are polled for up to 120 s instead of checked once.
        Jobs.await(() -> equipments.keySetOnServer().containsAll(keys), 120, "sampler's keys missing");

        // "one" is not an integer, so the sample must fail and name the bad value in its message.
        SampleResult failed = Jobs.sample(GemFireJavaSampler.class, "THREAD_COUNT", "one", "CLIENT_XML", "client.xml");
        assertFalse(failed.isSuccessful());
        assertTrue(failed.getResponseMessage().contains("threadCount=one"), failed.getResponseMessage());
    }

    /** Gives Subscriber2's durable subscription a fresh start, so it keeps what is published next. */
    static void renewSubscriber2Subscription() throws JMSException {
        // Uses the same broker address as the JMS programs under test.
        Connection connection = new ActiveMQConnectionFactory("tcp://localhost:61616").createConnection();
        try {
            // A durable subscription is identified by client ID plus subscription name, here both
            // "Subscriber".
            connection.setClientID("Subscriber");
            Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
            try {
                // Unsubscribing drops the old subscription and any messages it still holds; when
                // none exists the broker throws and that case is ignored.
                session.unsubscribe("Subscriber");
            } catch (JMSException none) {
                // no subscription left from an earlier run
            }
            // The subscriber is closed at once, but the durable subscription stays on the broker
            // and keeps messages published from here on.
            session.createDurableSubscriber(session.createTopic("test-topic"), "Subscriber").close();
        } finally {
            // Closing frees the client ID "Subscriber" for the program that connects next.
            connection.close();
        }
    }

    /** Publishes one key|value message and END to Subscriber2's topic. */
    static void publishForSubscriber2(String key) throws JMSException {
        // Publishing to a topic needs no client ID, so none is set.
        Connection connection = new ActiveMQConnectionFactory("tcp://localhost:61616").createConnection();
        try {
            Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
            MessageProducer producer = session.createProducer(session.createTopic("test-topic"));
            // The text is "<key>|value of <key>", so "function-key" gives "function-key|value of
            // function-key".
            producer.send(session.createTextMessage(key + "|value of " + key));
            // The END message follows the data message on the same topic.
            producer.send(session.createTextMessage("END"));
        } finally {
            connection.close();
        }
    }

    @Test
    void subscriber2CopiesMessagesUntilEnd(@TempDir Path dir) throws Exception {
        renewSubscriber2Subscription();
        publishForSubscriber2("subscriber2-key");
        // Runs only after the messages are queued on the durable subscription, so the program
        // finds them waiting.
        Jobs.Run run = Jobs.run(dir, 120, Subscriber2.class.getName());
        assertEquals(0, run.exit(), run.out());
        // The text after the "|" must be stored under the text before it.
        assertEquals("value of subscriber2-key", equipments.get("subscriber2-key"));
    }

    @Test
    @Order(Integer.MAX_VALUE) // last: the server's subscription may hold the client ID "Subscriber" a moment longer
    void equipmentFunctionCopiesMessagesOnTheServer() throws Exception {
        // The subscription is renewed before the function starts, so it holds nothing from earlier
        // tests.
        renewSubscriber2Subscription();
        // returns at once: the server goes on subscribing, so the messages come only after the call
        FunctionService.onRegion(equipments).execute(EquipmentFunction.class.getName());
        // Published after the function call, because the messages only count once the server is
        // subscribed.
        publishForSubscriber2("function-key");
        // The copy happens on the server later, so its presence is polled for up to 60 s.
        Jobs.await(() -> equipments.containsKeyOnServer("function-key"), 60, "function did not copy");
        assertEquals("value of function-key", equipments.get("function-key"));
    }
}
