package org.apache.activemq.topic.durable;

import com.gemstone.gemfire.cache.Region;
import com.gemstone.gemfire.cache.client.ClientCache;
import com.gemstone.gemfire.cache.client.ClientCacheFactory;
import com.gemstone.gemfire.internal.cache.GemFireCacheImpl;

import java.util.concurrent.CountDownLatch;

import javax.jms.Connection;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.MessageListener;
import javax.jms.Session;
import javax.jms.TextMessage;
import javax.jms.Topic;

import org.apache.activemq.ActiveMQConnectionFactory;

/**
 * Durable subscriber that copies each "key|value" message into the EQUIPMENT region.
 */
public class Subscriber2 implements MessageListener
{
	private static final String BROKER_URL = "tcp://localhost:61616";
	private static final String TOPIC_NAME = "test-topic";
	private final CountDownLatch countDownLatch;

	static char[] alphabet = "abcdefghijklmnopqrstuvwxyz".toCharArray();

	ClientCache cache = null;
	Region<String, String> equipments;

	/**
	 * This constructor creates no cache, so onMessage on such an instance has no region to write
	 * to.
	 */
	public Subscriber2()
	{
		countDownLatch = new CountDownLatch(1);
	}

	public Subscriber2(final CountDownLatch latch)
	{
		this.countDownLatch = latch;
		// Inside a member that already holds a cache (a server running EquipmentFunction) that cache
		// is used; otherwise creates the client cache from client.xml. Either must define the
		// EQUIPMENT region.
		cache = GemFireCacheImpl.getInstance() != null ? GemFireCacheImpl.getInstance() : new ClientCacheFactory().set("cache-xml-file", "client.xml").create();
		equipments = cache.getRegion("EQUIPMENT");
	}

	public static void main(final String[] args)
	{
		subscribe();
	}

	public void onMessage(Message message)
	{
		try
		{
			if (message instanceof TextMessage)
			{
				TextMessage tm = (TextMessage) message;
				final String text = tm.getText();

				// "END" stops the subscription started by subscribe.
				if ("END".equals(text))
				{
					countDownLatch.countDown();
					return;
				}
				
				// payload is "key|value"
				String[] keyValue = text.split("\\|");
				
				// A payload with no '|' leaves keyValue with one element, and keyValue[1] throws
				// ArrayIndexOutOfBoundsException.
				equipments.put(keyValue[0], keyValue[1]);
				
			}
		} catch (JMSException e)
		{
			e.printStackTrace();
		}
	}

	public static void subscribe()
	{
		System.out.println("\nWaiting to receive messages... Either waiting for END message or press Ctrl+C to exit");
		final ActiveMQConnectionFactory connectionFactory = new ActiveMQConnectionFactory(BROKER_URL);

		final CountDownLatch latch = new CountDownLatch(1);

		Connection connection = null;

		try
		{
			connection = connectionFactory.createConnection();

			// Here we set the clientID (the durability).
			final String clientId = "Subscriber";
			// The client ID must be set before start and must be unique on the broker for the
			// durable subscription to be resumed.
			connection.setClientID(clientId);
			connection.start();

			final Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
			final Topic destination = session.createTopic(TOPIC_NAME);
			// The subscription name equals the client ID, so the broker keeps messages for it
			// while it is offline.
			final MessageConsumer consumer = session.createDurableSubscriber(destination, clientId);

			// A cache this call creates is closed again at END; a member's own cache stays open.
			final boolean ownCache = GemFireCacheImpl.getInstance() == null;
			final Subscriber2 listener = new Subscriber2(latch);
			consumer.setMessageListener(listener);
			latch.await();
			if (ownCache)
			{
				listener.cache.close();
			}

		} catch (final Exception e)
		{
			System.out.println("Caught exception!");
			e.printStackTrace();
		} finally
		{
			if (connection != null)
			{
				try
				{
					// Runs once the END message has arrived (or on an error), ending the subscription.
					connection.close();
				} catch (final JMSException e)
				{
					System.out.println("Could not close an open connection...");
				}
			}
		}
	}
}
