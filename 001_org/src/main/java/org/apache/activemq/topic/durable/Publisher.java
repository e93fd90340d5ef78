/*
 * Generates load on a topic: execute starts threadCount worker threads, at most 31, and returns
 * without waiting for them. Each worker walks the letters a to z; for every letter it opens its
 * own connection, session and producer on test-topic, sends NUM_MESSAGES_TO_SEND text messages of
 * the form letter_worker_sequence|payload with DELAY milliseconds between sends, and closes them
 * again. Workers share only the final constants and the broker URL, and each builds its ID from
 * the host name and its index. main runs a single worker against the local broker.
 */
package org.apache.activemq.topic.durable;

import java.net.InetAddress;
import java.net.UnknownHostException;

import javax.jms.Connection;
import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.MessageProducer;
import javax.jms.Session;
import javax.jms.TextMessage;

import org.apache.activemq.ActiveMQConnectionFactory;

public class Publisher
{
	private static final String BROKER_URL = "tcp://localhost:61616";
	private static final String TOPIC_NAME = "test-topic";
	/**
	 * Per worker: 26 letters × 1000 messages = 26,000 sends, and with the 100 ms DELAY each letter
	 * takes at least 100 s, so a worker runs at least 2,600 s.
	 */
	private static final int NUM_MESSAGES_TO_SEND = 1000;
	private static final int DELAY = 100;

	private String brokerUrl = "";
	private int threadCount = 0;

	public Publisher(final String brokerUrl, final String threadCount)
	{
		this.brokerUrl = brokerUrl;
		// A non-numeric threadCount throws NumberFormatException here.
		this.threadCount = Integer.parseInt(threadCount);
	}

	public static void main(final String[] args) throws UnknownHostException
	{
		final Publisher publisher = new Publisher(BROKER_URL, "1");
		publisher.execute();
	}

	public void execute() throws UnknownHostException
	{
		// The host name goes into each worker ID, so message keys from publishers on different
		// hosts differ; an unresolvable host throws UnknownHostException out of execute.
		String hostname = InetAddress.getLocalHost().getHostName();

		// All 31 workers are built whatever threadCount is; only the start calls below depend on
		// it.
		Thread t0 = new Thread(new MyThread(brokerUrl, hostname + "_" + "0"));
		Thread t1 = new Thread(new MyThread(brokerUrl, hostname + "_" + "1"));
		Thread t2 = new Thread(new MyThread(brokerUrl, hostname + "_" + "2"));
		Thread t3 = new Thread(new MyThread(brokerUrl, hostname + "_" + "3"));
		Thread t4 = new Thread(new MyThread(brokerUrl, hostname + "_" + "4"));
		Thread t5 = new Thread(new MyThread(brokerUrl, hostname + "_" + "5"));
		Thread t6 = new Thread(new MyThread(brokerUrl, hostname + "_" + "6"));
		Thread t7 = new Thread(new MyThread(brokerUrl, hostname + "_" + "7"));
		Thread t8 = new Thread(new MyThread(brokerUrl, hostname + "_" + "8"));
		Thread t9 = new Thread(new MyThread(brokerUrl, hostname + "_" + "9"));

		Thread t10 = new Thread(new MyThread(brokerUrl, hostname + "_" + "10"));
		Thread t11 = new Thread(new MyThread(brokerUrl, hostname + "_" + "11"));
		Thread t12 = new Thread(new MyThread(brokerUrl, hostname + "_" + "12"));
		Thread t13 = new Thread(new MyThread(brokerUrl, hostname + "_" + "13"));
		Thread t14 = new Thread(new MyThread(brokerUrl, hostname + "_" + "14"));
		Thread t15 = new Thread(new MyThread(brokerUrl, hostname + "_" + "15"));
		Thread t16 = new Thread(new MyThread(brokerUrl, hostname + "_" + "16"));
		Thread t17 = new Thread(new MyThread(brokerUrl, hostname + "_" + "17"));
		Thread t18 = new Thread(new MyThread(brokerUrl, hostname + "_" + "18"));
		Thread t19 = new Thread(new MyThread(brokerUrl, hostname + "_" + "19"));

		Thread t20 = new Thread(new MyThread(brokerUrl, hostname + "_" + "20"));
		Thread t21 = new Thread(new MyThread(brokerUrl, hostname + "_" + "21"));
		Thread t22 = new Thread(new MyThread(brokerUrl, hostname + "_" + "22"));
		Thread t23 = new Thread(new MyThread(brokerUrl, hostname + "_" + "23"));
		Thread t24 = new Thread(new MyThread(brokerUrl, hostname + "_" + "24"));
		Thread t25 = new Thread(new MyThread(brokerUrl, hostname + "_" + "25"));
		Thread t26 = new Thread(new MyThread(brokerUrl, hostname + "_" + "26"));
		Thread t27 = new Thread(new MyThread(brokerUrl, hostname + "_" + "27"));
		Thread t28 = new Thread(new MyThread(brokerUrl, hostname + "_" + "28"));
		Thread t29 = new Thread(new MyThread(brokerUrl, hostname + "_" + "29"));

		Thread t30 = new Thread(new MyThread(brokerUrl, hostname + "_" + "30"));

		// Worker n starts when threadCount > n: threadCount 3 starts t0, t1 and t2, 31 or more
		// starts all 31, and zero or less starts none.
		if (threadCount > 0)
			t0.start();

		if (threadCount > 1)
			t1.start();

		if (threadCount > 2)
			t2.start();

		if (threadCount > 3)
			t3.start();

		if (threadCount > 4)
			t4.start();

		if (threadCount > 5)
			t5.start();

		if (threadCount > 6)
			t6.start();

		if (threadCount > 7)
			t7.start();

		if (threadCount > 8)
			t8.start();

		if (threadCount > 9)
			t9.start();

		if (threadCount > 10)
			t10.start();

		if (threadCount > 11)
			t11.start();

		if (threadCount > 12)
			t12.start();

		if (threadCount > 13)
			t13.start();

		if (threadCount > 14)
			t14.start();

		if (threadCount > 15)
			t15.start();

		if (threadCount > 16)
			t16.start();

		if (threadCount > 17)
			t17.start();

		if (threadCount > 18)
			t18.start();

		if (threadCount > 19)
			t19.start();

		if (threadCount > 20)
			t20.start();

		if (threadCount > 21)
			t21.start();

		if (threadCount > 22)
			t22.start();

		if (threadCount > 23)
			t23.start();

		if (threadCount > 24)
			t24.start();

		if (threadCount > 25)
			t25.start();

		if (threadCount > 26)
			t26.start();

		if (threadCount > 27)
			t27.start();

		if (threadCount > 28)
			t28.start();

		if (threadCount > 29)
			t29.start();

		if (threadCount > 30)
			t30.start();
	}

	private class MyThread implements Runnable
	{
		char[] alphabet = "abcdefghijklmnopqrstuvwxyz".toCharArray();

		String brokerUrl;
		String threadNo;

		String value;

		public MyThread(String brokerUrl, String threadNo)
		{
			this.brokerUrl = brokerUrl;
			this.threadNo = threadNo;

			// Every message of this worker carries the same 87-character payload.
			this.value = getValue(87);
		}

		public void run()
		{
			final ActiveMQConnectionFactory connectionFactory = new ActiveMQConnectionFactory(brokerUrl);
			Connection connection = null;

			try
			{
				// Each letter gets a fresh connection, session and producer; connection keeps the
				// latest one so the finally block can close the connection still open if an
				// exception cuts the loop short.
				for (int i = 0; i < alphabet.length; i++)
				{
					connection = connectionFactory.createConnection();
					connection.start();
					final Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);

					String key = String.valueOf(alphabet[i]);

					final Destination destination = session.createTopic(TOPIC_NAME);

					final MessageProducer producer = session.createProducer(destination);

					for (int j = 0; j < NUM_MESSAGES_TO_SEND; j++)
					{
						// E.g. letter 'c', threadNo "myhost_2", j = 7 gives "c_myhost_2_0007";
						// %04d keeps j, which tops out at 999, four digits wide.
						final String messageKey = key + "_" + threadNo + "_" + String.format("%04d", j);

						final TextMessage message = session.createTextMessage(messageKey + "|" + value);

						// Here we are sending the message!
						producer.send(message);

						//delay
						Thread.sleep(DELAY);
					}

					producer.close();
					session.close();
					connection.close();
				}

			} catch (Exception e)
			{
				// Any exception, including InterruptedException from sleep, ends the remaining
				// letters for this worker.
				e.printStackTrace();

			} finally
			{
				if (connection != null)
				{
					try
					{
						// After a normal finish this closes the last connection a second time; JMS
						// defines close on a closed connection as doing nothing.
						connection.close();

					} catch (final JMSException e)
					{
						System.out.println("Could not close an open connection...");
					}
				}
			}

		}

		/**
		 * The count is of characters; each 'X' is a single byte in ASCII or UTF-8.
		 */
		private String getValue(final int bytes)
		{
			StringBuffer sb = new StringBuffer();

			for (int i = 0; i < bytes; i++)
			{
				sb.append("X");
			}

			return sb.toString();
		}
	}
}
