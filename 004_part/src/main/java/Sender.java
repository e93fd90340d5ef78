/*
 * Looks up a queue and a connection factory over JNDI, then sends one text message to that queue
 * and reports the outcome on standard output.
 */
import javax.jms.ConnectionFactory;
import javax.jms.JMSContext;
import javax.jms.JMSRuntimeException;
import javax.jms.Queue;
import javax.naming.InitialContext;

public class Sender {
    public static void main(String[] args) throws Exception {
        var context = new InitialContext();

        Queue queue = (Queue) context.lookup("dynamicQueues/KMA");
        ConnectionFactory factory = (ConnectionFactory) context.lookup("ConnectionFactory");
        context.close();
        // Try-with-resources closes the JMS context even when the send fails.
        try (
            JMSContext jmsContext = factory.createContext();
        ) {
            jmsContext.createProducer().send(queue, "Hello");
            System.out.println("Message sent");
        } catch (JMSRuntimeException e) {
            // Only send failures are caught here; naming errors from the lookups propagate out of
            // main.
            System.out.println("Problem with the JMS server: " + e);
        }
    }
}
