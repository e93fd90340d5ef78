/*
 * Runs Sender.main with standard output captured and checks what it prints. The first test needs a
 * broker already running on localhost:61616; it empties queue KMA, then expects "Message sent" and
 * a "Hello" text message. The second sets the JNDI provider URL system property to a closed port
 * and expects "Problem with the JMS server".
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.ServerSocket;

import javax.jms.Connection;
import javax.jms.MessageConsumer;
import javax.jms.Session;
import javax.jms.TextMessage;
import javax.naming.Context;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.junit.jupiter.api.Test;

class SenderTest {

    /** Runs Sender.main and returns what it printed. */
    private static String runSender() throws Exception {
        // Standard output is restored in finally even if main throws.
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true));
        try {
            Sender.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        return buffer.toString();
    }

    @Test
    void sendsHelloToQueueKmaOnTheSharedBroker() throws Exception {
        Connection connection = new ActiveMQConnectionFactory("tcp://localhost:61616").createConnection();
        try {
            connection.start();
            Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
            // The consumer exists before Sender runs, so the new message can be received right
            // after.
            MessageConsumer consumer = session.createConsumer(session.createQueue("KMA"));
            // Stops at the first 300 ms wait that brings nothing, so only this run's message is
            // checked.
            while (consumer.receive(300) != null) {
                // drain messages left by earlier runs
            }
            assertTrue(runSender().contains("Message sent"));
            TextMessage message = (TextMessage) consumer.receive(10000);
            assertEquals("Hello", message.getText());
        } finally {
            connection.close();
        }
    }

    @Test
    void reportsProblemWhenNoBrokerListens() throws Exception {
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // Only this test overrides the URL, and it is cleared afterwards so the default applies
        // again.
        System.setProperty(Context.PROVIDER_URL, "tcp://127.0.0.1:" + closedPort);
        try {
            assertTrue(runSender().contains("Problem with the JMS server"));
        } finally {
            System.clearProperty(Context.PROVIDER_URL);
        }
    }
}
