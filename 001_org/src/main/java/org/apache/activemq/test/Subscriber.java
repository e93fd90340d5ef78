/*
 * Connects to ActiveMQ's default broker URL under the given client ID, subscribes to a named topic
 * and turns each received text into a greeting. create must run first, since getGreeting and
 * closeConnection use the fields it sets. The subscription is non-durable, so messages sent while
 * it is closed never reach it.
 */
package org.apache.activemq.test;

import javax.jms.Connection;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.Session;
import javax.jms.TextMessage;
import javax.jms.Topic;

import org.apache.activemq.ActiveMQConnection;
import org.apache.activemq.ActiveMQConnectionFactory;

/**
 * Non-durable topic subscriber that turns each received name into a greeting.
 */
public class Subscriber
{
	private static final String NO_GREETING = "no greeting";

	private Connection connection;
	private MessageConsumer messageConsumer;

	public void create(String clientId, String topicName) throws JMSException
	{
		ActiveMQConnectionFactory connectionFactory = new ActiveMQConnectionFactory(ActiveMQConnection.DEFAULT_BROKER_URL);

		connection = connectionFactory.createConnection();
		connection.setClientID(clientId);

		Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
		Topic topic = session.createTopic(topicName);
		messageConsumer = session.createConsumer(topic);

		// Without start the consumer gets no messages and every getGreeting call would wait out
		// its timeout.
		connection.start();
	}

	public void closeConnection() throws JMSException
	{
		connection.close();
	}

	public String getGreeting(int timeout) throws JMSException
	{
		String greeting = NO_GREETING;

		// The timeout is in milliseconds; under JMS a timeout of 0 waits with no limit.
		Message message = messageConsumer.receive(timeout);

		if (message != null)
		{
			// A message that is not a TextMessage makes this cast throw ClassCastException.
			TextMessage textMessage = (TextMessage) message;
			// For the text "Ada Lee" the result is "Hello Ada Lee!".
			greeting = "Hello " + textMessage.getText() + "!";
		}

		return greeting;
	}
}
