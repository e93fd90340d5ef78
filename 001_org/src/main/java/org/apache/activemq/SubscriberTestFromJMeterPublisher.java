/*
 * Connects through ActiveMQ's JNDI context factory: subscribe looks up the connection factory and
 * the topic, waits at most one second for a single message, prints its text or a no-message line,
 * and closes the connection. onMessage prints the text of any TextMessage passed to it and builds
 * a reply carrying the incoming correlation ID; it relies on the session field, which only
 * subscribe sets.
 */
package org.apache.activemq;

import java.util.Properties;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.MessageConsumer;
import javax.jms.MessageListener;
import javax.jms.Session;
import javax.jms.TextMessage;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

public class SubscriberTestFromJMeterPublisher implements MessageListener
{
	private String BROKER_URL = "tcp://localhost:61616";
	/**
	 * With the empty clientId, output lines begin with the separator, e.g. ": received message
	 * with  text='hi'".
	 */
	private String clientId = "";
	private String topicName = "ActiveMQ.Advisory.Pruducer.Topic.MyStaticTopic1";

	private javax.jms.Session session;

	public static void main(String[] args) throws JMSException, NamingException
	{
		SubscriberTestFromJMeterPublisher subscriber = new SubscriberTestFromJMeterPublisher();
		subscriber.subscribe();
	}

	public void subscribe() throws JMSException, NamingException
	{
		Properties props = new Properties();
		props.put("java.naming.factory.initial", "org.apache.activemq.jndi.ActiveMQInitialContextFactory");
		props.put("java.naming.provider.url", BROKER_URL);
		Context ctx = new InitialContext(props);
		ConnectionFactory connectionFactory = (ConnectionFactory) ctx.lookup("ConnectionFactory");
		Connection connection = connectionFactory.createConnection();

		try
		{
			session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
			Destination topic = (Destination) ctx.lookup(topicName);

			System.out.println("topicName: " + topic.toString());

			MessageConsumer messageConsumer = session.createConsumer(topic);
			// A JMS connection delivers nothing to its consumers until it is started, so this must
			// come before receive.
			connection.start();

			//Wait 1 second for the message
			Message message = (Message) messageConsumer.receive(1000);

			// receive returns null once the 1000 ms timeout passes with no message.
			if (message != null)
			{
				// A non-text message makes this cast throw ClassCastException.
				TextMessage textMessage = (TextMessage) message;
				String text = textMessage.getText();
				System.out.println(clientId + ": received message with  text='" + text + "'");

			} else
			{
				System.out.println(clientId + " : no message received");
			}
		} finally
		{
			// Closing the connection also closes the session and consumer, so only one message is ever
			// read; it runs on an error too.
			connection.close();
		}
	}

	public void onMessage(javax.jms.Message message)
	{
		try
		{
			// session must already have been set by subscribe, or this line throws
			// NullPointerException.
			TextMessage response = this.session.createTextMessage();
			if (message instanceof TextMessage)
			{
				TextMessage txtMsg = (TextMessage) message;
				String messageText = txtMsg.getText();

				System.out.println(clientId + ": received message with  text='" + messageText + "'");
			} else
			{
				System.out.println(clientId + " : no message received");

			}
			response.setJMSCorrelationID(message.getJMSCorrelationID());
		} catch (JMSException e)
		{
		}
	}
}
