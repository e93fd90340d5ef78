package org.apache.activemq;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.pivotal.gemfire.Jobs;

import java.nio.file.Path;
import java.util.List;

import javax.jms.Connection;
import javax.jms.MessageConsumer;
import javax.jms.MessageProducer;
import javax.jms.Session;
import javax.jms.TextMessage;

import org.apache.activemq.broker.BrokerService;
import org.apache.activemq.broker.TransportConnector;
import org.apache.jmeter.javasampler.PublisherSampler;
import org.apache.jmeter.samplers.SampleResult;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The JMS programs against the broker on tcp://localhost:61616 (the sampler against an embedded one). */
class JmsProgramsTest {
    /**
     * The part after each key in the publisher's messages: a "|" and 87 copies of "X".
     */
    static final String PAYLOAD = "|" + "X".repeat(87);

    /**
     * Reads count messages, each within 30 s, and expects keys "a_<host>_0_0000",
     * "a_<host>_0_0001" and so on. The key is "000" followed by j, so it matches only for j below
     * 10; callers ask for at most 3.
     */
    static void assertFirstMessages(MessageConsumer consumer, int count) throws Exception {
        for (int j = 0; j < count; j++) {
            TextMessage message = (TextMessage) consumer.receive(30000);
            assertNotNull(message, "no message " + j);
            assertEquals("a_" + Jobs.host() + "_0_000" + j + PAYLOAD, message.getText());
        }
    }

    @Test
    void publisherSendsKeyValueMessagesToTestTopic(@TempDir Path dir) throws Exception {
        Connection connection = new ActiveMQConnectionFactory("tcp://localhost:61616").createConnection();
        // Kept outside the try, so the finally block can tell whether the publisher was started.
        Process publisher = null;
        try {
            Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
            MessageConsumer consumer = session.createConsumer(session.createTopic("test-topic"));
            // The consumer exists and the connection is started before the publisher launches, so
            // the first messages are not missed.
            connection.start();
            publisher = Jobs.start(dir, List.of(), "org.apache.activemq.topic.durable.Publisher");
            assertFirstMessages(consumer, 3); // the whole load takes hours by design
        } finally {
            // The publisher is killed, and its end awaited, even when an assertion failed.
            if (publisher != null) publisher.destroyForcibly().waitFor();
            connection.close();
        }
    }

    @Test
    void subscriberTestPrintsTheGreetingsOfItsThreeScenarios(@TempDir Path dir) throws Exception {
        // Allows up to 120 s for the program to finish.
        Jobs.Run run = Jobs.run(dir, 120, "org.apache.activemq.test.SubscriberTest");
        assertEquals(0, run.exit(), run.out());
        // The program prints the failover broker URL it connects with.
        assertTrue(run.out().contains(">>>>>>failover://tcp://localhost:61616"), run.out());
        // Only greeting and "no greeting" lines are kept, in printed order, so other output does
        // not affect the comparison.
        assertEquals(List.of("Hello Peregrin Took!", "no greeting", // one message, read once
                "Hello Gandalf the Grey!", "Hello Gandalf the Grey!", // each consumer gets its copy
                "Hello Bilbo Baggins!", "Hello Frodo Baggins!", // subscriber 1 stayed connected
                "Hello Frodo Baggins!", "no greeting"), // subscriber 2 missed what was sent while closed
                run.out().lines().filter(l -> l.startsWith("Hello ") || l.equals("no greeting")).toList());
    }

    @Test
    void jmeterTopicSubscriberReceivesAPublishedMessage(@TempDir Path dir) throws Exception {
        // The program is started first, so it can subscribe while messages are still being sent.
        Process subscriber = Jobs.start(dir, List.of(), SubscriberTestFromJMeterPublisher.class.getName());
        Connection connection = new ActiveMQConnectionFactory("tcp://localhost:61616").createConnection();
        try {
            Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
            // the topic that jndi.properties binds to the name the program looks up
            MessageProducer producer = session.createProducer(session.createTopic("MyStaticTopic1"));
            // A topic keeps nothing for later subscribers, so publish until the program has read one.
            for (int i = 0; i < 1200 && subscriber.isAlive(); i++) {
                producer.send(session.createTextMessage("from jmeter"));
                Thread.sleep(50);
            }
        } finally {
            connection.close();
        }
        // Gives the program 30 s more to end, then kills it and reads its output.
        Jobs.Run run = Jobs.finish(subscriber, dir, 30);
        // The expected text is matched as printed, including its two spaces.
        assertTrue(run.out().contains(": received message with  text='from jmeter'"), run.out());
    }

    @Test
    void publisherSamplerStartsThePublisherThroughJavaSampler() throws Exception {
        BrokerService broker = new BrokerService();
        // A non-persistent broker without JMX keeps nothing on disk between runs.
        broker.setPersistent(false);
        broker.setUseJmx(false);
        // Port 0 lets the system pick a free port, so this broker cannot clash with the one on
        // 61616.
        TransportConnector connector = broker.addConnector("tcp://127.0.0.1:0");
        broker.start();
        try {
            // Gives the URL with the port actually chosen.
            String url = connector.getPublishableConnectString();
            Connection connection = new ActiveMQConnectionFactory(url).createConnection();
            Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
            MessageConsumer consumer = session.createConsumer(session.createTopic("test-topic"));
            connection.start();

            SampleResult ok = Jobs.sample(PublisherSampler.class, "BROKER_URL", url, "THREAD_COUNT", "1");
            assertTrue(ok.isSuccessful(), ok.getResponseMessage());
            // The sampler's publisher sends the same first message as the standalone publisher.
            assertFirstMessages(consumer, 1);
            // Closed before the failing sample, whose result is checked only through the sampler.
            connection.close();

            // A non-integer thread count must fail the sample and name the bad value.
            SampleResult failed = Jobs.sample(PublisherSampler.class, "BROKER_URL", url, "THREAD_COUNT", "one");
            assertFalse(failed.isSuccessful());
            assertTrue(failed.getResponseMessage().contains("threadCount=one"), failed.getResponseMessage());
        } finally {
            broker.stop(); // ends the sampler's publisher thread
        }
    }
}
