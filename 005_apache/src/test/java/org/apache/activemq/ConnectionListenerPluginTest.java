/*
 * Checks that ConnectionListenerPlugin posts a removal notice when connections close. A JDK
 * HttpServer on localhost:8262 parses each form body it receives into a sorted map, adds the HTTP
 * method and queues the result. Three connections are opened and closed on an in-VM broker
 * carrying the plugin. "teacher:u1" must give role teacher, uid u1. "u1:c7" must give role
 * student, uid u1, classId c7. Plain "u1" must give nothing.
 */
package org.apache.activemq;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.jms.Connection;

import org.apache.activemq.broker.BrokerPlugin;
import org.apache.activemq.broker.BrokerService;
import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

class ConnectionListenerPluginTest {

    @Test
    void postsRemovalNoticesWhenConnectionsClose() throws Exception {
        BlockingQueue<Map<String, String>> notices = new LinkedBlockingQueue<>();
        // A fixed port, so the test needs localhost:8262 to be free.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 8262), 0);
        server.createContext("/server/services/apps/mq/removeConnection", exchange -> {
            Map<String, String> form = new TreeMap<>();
            for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                // Limit 2 keeps any further "=" inside the value.
                String[] kv = pair.split("=", 2);
                form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
            // Recorded with the form fields so the assertions can require POST.
            form.put("method", exchange.getRequestMethod());
            notices.add(form);
            // A length of -1 sends no response body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        BrokerService broker = new BrokerService();
        broker.setBrokerName("listenerTest");
        broker.setPersistent(false);
        broker.setUseJmx(false);
        broker.setPlugins(new BrokerPlugin[] { new ConnectionListenerPlugin() });
        broker.start();
        try {
            // create=false attaches to the broker started above by its name instead of starting
            // another.
            ActiveMQConnectionFactory factory = new ActiveMQConnectionFactory("vm://listenerTest?create=false");
            for (String clientId : new String[] { "u1", "teacher:u1", "u1:c7" }) {
                Connection connection = factory.createConnection();
                // JMS requires the client ID to be set before any other use of the connection.
                connection.setClientID(clientId);
                connection.start();
                connection.close();
            }
            Map<String, Map<String, String>> byRole = new TreeMap<>();
            // Notices may arrive in any order, so they are keyed by role; each wait lasts at most
            // 10 seconds.
            for (int i = 0; i < 2; i++) {
                Map<String, String> notice = notices.poll(10, TimeUnit.SECONDS);
                assertNotNull(notice);
                byRole.put(notice.get("role"), notice);
            }
            assertEquals(Map.of("method", "POST", "role", "teacher", "uid", "u1"), byRole.get("teacher"));
            assertEquals(Map.of("method", "POST", "role", "student", "uid", "u1", "classId", "c7"), byRole.get("student"));
            // the id without ":" was closed first; it sends nothing
            assertNull(notices.poll());
        } finally {
            broker.stop();
            server.stop(0);
        }
    }
}
