/*
 * Starts an in-memory LDAP server seeded from authz.ldif and publishes its port as ldap.port. It
 * loads the broker from authz-broker.xml and connects as alice, who may send and consume, and as
 * bob, who may do neither. Once the Spring context is closed, the test expects the map's
 * package-visible context field to be null.
 */
package org.apache.activemq.security;

import static org.junit.jupiter.api.Assertions.*;

import java.net.InetAddress;

import javax.jms.Connection;
import javax.jms.JMSSecurityException;
import javax.jms.MessageConsumer;
import javax.jms.Session;
import javax.jms.TextMessage;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.broker.BrokerService;
import org.apache.activemq.command.ActiveMQQueue;
import org.junit.jupiter.api.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;
import com.unboundid.ldif.LDIFReader;

/** The map as a Spring-managed broker's authorization map, reading permissions from an in-memory LDAP server. */
class CachedLDAPAuthorizationMapTest {

	@Test
	void brokerLetsOnlyReadAndWriteGroupMembersConsumeAndSend() throws Exception {
		InMemoryDirectoryServerConfig cfg = new InMemoryDirectoryServerConfig("ou=system");
		// Adds an extra bind DN and password the server accepts.
		cfg.addAdditionalBindCredentials("cn=admin", "secret");
		// With no schema, entries in the LDIF are not checked against schema definitions.
		cfg.setSchema(null);
		cfg.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap", InetAddress.getLoopbackAddress(), 0, null));
		InMemoryDirectoryServer ldap = new InMemoryDirectoryServer(cfg);
		ldap.importFromLDIF(true, new LDIFReader(getClass().getResourceAsStream("/authz.ldif")));
		ldap.startListening();
		// Set before the Spring context is created, so anything in it that reads the property sees
		// the real listen port.
		System.setProperty("ldap.port", String.valueOf(ldap.getListenPort()));
		ClassPathXmlApplicationContext ctx = new ClassPathXmlApplicationContext("authz-broker.xml");
		CachedLDAPAuthorizationMap map = ctx.getBean(CachedLDAPAuthorizationMap.class);
		try {
			BrokerService broker = ctx.getBean(BrokerService.class);
			ActiveMQConnectionFactory f = new ActiveMQConnectionFactory(
					"tcp://127.0.0.1:" + broker.getTransportConnectors().get(0).getConnectUri().getPort());
			// The client does not consume advisory topics, so only the queue's permissions are
			// exercised.
			f.setWatchTopicAdvisories(false);
			// Sends wait for the broker's reply, so a refused send throws at send time, which the
			// check on bob relies on.
			f.setAlwaysSyncSend(true);
			ActiveMQQueue q = new ActiveMQQueue("TEST.Q");

			Connection alice = f.createConnection("alice", "alice-pw");
			alice.start();
			Session a = alice.createSession(false, Session.AUTO_ACKNOWLEDGE);
			MessageConsumer c = a.createConsumer(q);
			a.createProducer(q).send(a.createTextMessage("hi"));
			assertEquals("hi", ((TextMessage) c.receive(10000)).getText());

			Connection bob = f.createConnection("bob", "bob-pw");
			bob.start();
			Session b = bob.createSession(false, Session.AUTO_ACKNOWLEDGE);
			// bob is refused both consuming and sending on the same queue.
			assertThrows(JMSSecurityException.class, () -> b.createConsumer(q));
			assertThrows(JMSSecurityException.class, () -> b.createProducer(q).send(b.createTextMessage("x")));
			alice.close();
			bob.close();
		} finally {
			// Cleanup order: broker context, then the LDAP server, then the property.
			ctx.close();
			ldap.shutDown(true);
			System.clearProperty("ldap.port");
		}
		assertNull(map.context);
	}
}
