/*
 * Connects to ActiveMQ's default broker URL under the given client ID and sends one name at a time
 * as a text message to a named topic. create sets the connection, session and producer fields, so
 * it must run before sendName or closeConnection. The connection is never started, which JMS needs
 * only for receiving.
 */
package org.apache.activemq.test;

import javax.jms.Connection;
import javax.jms.JMSException;
import javax.jms.MessageProducer;
import javax.jms.Session;
import javax.jms.TextMessage;
import javax.jms.Topic;

import org.apache.activemq.ActiveMQConnection;
import org.apache.activemq.ActiveMQConnectionFactory;

/**
 * Non-durable topic publisher that sends a person's name as a text message.
 */
public class Publisher
{
	private Connection connection;
	private Session session;
	private MessageProducer messageProducer;

	public void create(String clientId, String topicName) throws JMSException
	{
		ActiveMQConnectionFactory connectionFactory = new ActiveMQConnectionFactory(ActiveMQConnection.DEFAULT_BROKER_URL);

		connection = connectionFactory.createConnection();
		// JMS requires the client ID to be set right after the connection is created, before any
		// other use of it.
		connection.setClientID(clientId);

		session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
		Topic topic = session.createTopic(topicName);
		messageProducer = session.createProducer(topic);
	}

	public void closeConnection() throws JMSException
	{
		connection.close();
	}

	public void sendName(String firstName, String lastName) throws JMSException
	{
		// The name parts are joined with one space: "Ada", "Lee" becomes "Ada Lee".
		String text = firstName + " " + lastName;

		TextMessage textMessage = session.createTextMessage(text);
		messageProducer.send(textMessage);
	}
}
