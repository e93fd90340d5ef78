/*
 * Runs ordered tests against one embedded, non-persistent ActiveMQ broker on a free loopback port.
 * The broker URL is also published as the system property jms.broker.url for code under test that
 * reads it. sendMsg is called statically after setJmsContext on a throwaway producer, and the last
 * test expects a send that failed on a closed context not to stick. Tests build on one another's
 * calls, so the order in which they run matters.
 */
package com.jalrorio.activemq.testcase;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.ServerSocket;

import javax.jms.Connection;
import javax.jms.JMSException;
import javax.jms.MessageConsumer;
import javax.jms.Session;
import javax.jms.TextMessage;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.broker.BrokerService;
import org.apache.activemq.command.ActiveMQQueue;
import org.junit.jupiter.api.*;

import com.jalrorio.activemq.client.JMSContext;
import com.jalrorio.activemq.client.NSNProducer;

/** JMSContext, NSNProducer, NSNConsumer/TaskHandler, testAMQ and MainControl against an embedded broker. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ClientJobsTest {
	static BrokerService broker;
	static String url;

	@BeforeAll
	static void startBroker() throws Exception {
		broker = new BrokerService();
		broker.setPersistent(false);
		broker.setUseJmx(false);
		// Port 0 lets the OS pick; the real port is read from the connector URI once the broker is
		// up.
		broker.addConnector("tcp://127.0.0.1:0");
		broker.start();
		broker.waitUntilStarted();
		url = "tcp://127.0.0.1:" + broker.getTransportConnectors().get(0).getConnectUri().getPort();
		System.setProperty("jms.broker.url", url);
	}

	@AfterAll
	static void stopBroker() throws Exception {
		// Cleared before stopping so later test classes do not see the URL.
		System.clearProperty("jms.broker.url");
		broker.stop();
	}

	@Test @Order(1)
	void noBrokerLeavesConnectionNull() throws Exception {
		int port;
		try (ServerSocket s = new ServerSocket(0)) { port = s.getLocalPort(); }
		// A port with no listener must give a null connection rather than an exception.
		assertNull(JMSContext.getInstance("u", "p", "tcp://127.0.0.1:" + port).getConnection());
	}

	@Test @Order(2)
	void sendMsgRefusesBadArgumentsAndSendsCodeBodyPriority() throws Exception {
		new NSNProducer().setJmsContext(JMSContext.getInstance("u", "p", url));
		// Each call breaks one rule: blank queue name, code 0, empty body, and priorities -1 and
		// 10, which lie outside the JMS range 0 to 9.
		assertThrows(JMSException.class, () -> NSNProducer.sendMsg(" ", 1, "b", "t", 4));
		assertThrows(JMSException.class, () -> NSNProducer.sendMsg("JOB_Q", 0, "b", "t", 4));
		assertThrows(JMSException.class, () -> NSNProducer.sendMsg("JOB_Q", 1, "", "t", 4));
		assertThrows(JMSException.class, () -> NSNProducer.sendMsg("JOB_Q", 1, "b", "t", -1));
		assertThrows(JMSException.class, () -> NSNProducer.sendMsg("JOB_Q", 1, "b", "t", 10));
		NSNProducer.sendMsg("JOB_Q", 40001, "body", "text", 7);
		Connection c = new ActiveMQConnectionFactory(url).createConnection();
		try {
			c.start();
			MessageConsumer mc = c.createSession(false, Session.AUTO_ACKNOWLEDGE).createConsumer(new ActiveMQQueue("JOB_Q"));
			TextMessage m = (TextMessage) mc.receive(10000);
			assertEquals("text", m.getText());
			// Body and code travel as message properties; the text is the message text.
			assertEquals("body", m.getStringProperty("msgBody"));
			assertEquals(40001, m.getIntProperty("msgCode"));
			assertEquals(7, m.getJMSPriority());
			// A short second receive confirms that exactly one message was sent.
			assertNull(mc.receive(200));
		} finally {
			c.close();
		}
	}

	@Test @Order(3)
	void testAMQSendsTwentyAndTaskHandlerLogsQueue2() throws Exception {
		// The consumer's output is expected on System.err, so it is captured here and restored in
		// finally.
		PrintStream err = System.err;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setErr(new PrintStream(out, true));
		try {
			test.testAMQ();
			long end = System.currentTimeMillis() + 20000;
			// Waits at most 20 seconds, polling every 50 ms, for all ten receipts from Queue_2.
			while (count(out.toString(), "receiveed:test message2") < 10 && System.currentTimeMillis() < end) {
				Thread.sleep(50);
			}
		} finally {
			System.setErr(err);
		}
		assertEquals(10, count(out.toString(), "receiveed:test message2"));
		// Twenty sends in all: ten stay waiting on Queue_1 and ten were consumed from Queue_2.
		assertEquals(10, broker.getDestination(new ActiveMQQueue("Queue_1")).getDestinationStatistics().getMessages().getCount());
		assertEquals(10, broker.getDestination(new ActiveMQQueue("Queue_2")).getDestinationStatistics().getDequeues().getCount());
	}

	@Test @Order(4)
	void mainControlConnectsToTheConfiguredBroker() throws Exception {
		int before = broker.getBroker().getClients().length;
		MainControl.main(new String[0]);
		// main must open exactly one new client connection to this broker.
		assertEquals(before + 1, broker.getBroker().getClients().length);
	}

	@Test @Order(5)
	void producerThatFailedWithoutConnectionIsNotCached() throws Exception {
		JMSContext ctx = JMSContext.getInstance("u", "p", url);
		new NSNProducer().setJmsContext(ctx);
		ctx.close();
		assertThrows(JMSException.class, () -> NSNProducer.sendMsg("RETRY_Q", 40001, "body", "text", 4));
		// sendMsg is not re-pointed with setJmsContext; after getInstance alone the retry is
		// expected to succeed.
		JMSContext.getInstance("u", "p", url);
		NSNProducer.sendMsg("RETRY_Q", 40001, "body", "text", 4);
		Connection c = new ActiveMQConnectionFactory(url).createConnection();
		try {
			c.start();
			assertNotNull(c.createSession(false, Session.AUTO_ACKNOWLEDGE).createConsumer(new ActiveMQQueue("RETRY_Q")).receive(10000));
		} finally {
			c.close();
		}
	}

	/**
	 * Restarts the search one character after each hit, so overlapping matches count: for "aaa"
	 * and "aa", hits at 0 and 1 give 2.
	 */
	static int count(String s, String part) {
		int n = 0;
		for (int i = s.indexOf(part); i >= 0; i = s.indexOf(part, i + 1)) n++;
		return n;
	}
}
