/*
 * Drives three publish/subscribe scenarios against same-package Publisher and Subscriber classes,
 * each on its own destination name: one publisher with one subscriber, one publisher with two
 * subscribers, and one publisher with two subscribers where the second is closed before the first
 * send and re-created before the second. All publishers and subscribers are created before any
 * send, every getGreeting result is printed as returned, and every publisher and subscriber is
 * closed at the end of main.
 */
package org.apache.activemq.test;

import javax.jms.JMSException;

import org.apache.activemq.ActiveMQConnection;

public class SubscriberTest
{
	private static String PUBLISH_SUBSCRIBE = "publishsubscribe.t";
	private static String MULTIPLE_CONSUMERS = "multipleconsumers.t";
	private static String NON_DURABLE_SUBSCRIBER = "nondurablesubscriber.t";

	public static void main(String[] args) throws JMSException
	{
		// Prints the default broker URL constant that ActiveMQConnection defines.
		System.out.println(">>>>>>" + ActiveMQConnection.DEFAULT_BROKER_URL);

		Publisher publisherPublishSubscribe = new Publisher();
		Publisher publisherMultipleConsumers = new Publisher();
		Publisher publisherNonDurableSubscriber = new Publisher();

		Subscriber subscriberPublishSubscribe = new Subscriber();

		Subscriber subscriber1MultipleConsumers = new Subscriber();
		Subscriber subscriber2MultipleConsumers = new Subscriber();

		Subscriber subscriber1NonDurableSubscriber = new Subscriber();
		Subscriber subscriber2NonDurableSubscriber = new Subscriber();

		publisherPublishSubscribe.create("publisher-publishsubscribe", PUBLISH_SUBSCRIBE);
		publisherMultipleConsumers.create("publisher-multipleconsumers", MULTIPLE_CONSUMERS);
		publisherNonDurableSubscriber.create("publisher-nondurablesubscriber", NON_DURABLE_SUBSCRIBER);

		// Every subscriber is created before the first sendName, so each is already attached when
		// its scenario publishes.
		subscriberPublishSubscribe.create("subscriber-publishsubscribe", PUBLISH_SUBSCRIBE);
		subscriber1MultipleConsumers.create("subscriber1-multipleconsumers", MULTIPLE_CONSUMERS);
		subscriber2MultipleConsumers.create("subscriber2-multipleconsumers", MULTIPLE_CONSUMERS);
		subscriber1NonDurableSubscriber.create("subscriber1-nondurablesubscriber", NON_DURABLE_SUBSCRIBER);
		subscriber2NonDurableSubscriber.create("subscriber2-nondurablesubscriber", NON_DURABLE_SUBSCRIBER);

		// test example 1 publish subscribe
		publisherPublishSubscribe.sendName("Peregrin", "Took");

		// One send, then two reads from the same subscriber, so the second read shows what
		// getGreeting returns when nothing more was published.
		System.out.println(subscriberPublishSubscribe.getGreeting(1000));
		System.out.println(subscriberPublishSubscribe.getGreeting(1000));

		// test example 2 multiple consumers
		publisherMultipleConsumers.sendName("Gandalf", "the Grey");

		// Both subscribers on the same destination read once after the single send.
		System.out.println(subscriber1MultipleConsumers.getGreeting(1000));
		System.out.println(subscriber2MultipleConsumers.getGreeting(1000));

		// test example 3 non durable subscriber
		subscriber2NonDurableSubscriber.closeConnection();

		// Bilbo is sent while subscriber2 is closed and Frodo after it is re-created, so its two
		// reads can be compared with subscriber1's, which was open for both sends.
		publisherNonDurableSubscriber.sendName("Bilbo", "Baggins");

		subscriber2NonDurableSubscriber.create("subscriber2=nondurablesubscriber", NON_DURABLE_SUBSCRIBER);

		publisherNonDurableSubscriber.sendName("Frodo", "Baggins");

		System.out.println(subscriber1NonDurableSubscriber.getGreeting(1000));
		System.out.println(subscriber1NonDurableSubscriber.getGreeting(1000));

		System.out.println(subscriber2NonDurableSubscriber.getGreeting(1000));
		System.out.println(subscriber2NonDurableSubscriber.getGreeting(1000));

		publisherPublishSubscribe.closeConnection();
		publisherMultipleConsumers.closeConnection();
		publisherNonDurableSubscriber.closeConnection();

		subscriberPublishSubscribe.closeConnection();

		subscriber1MultipleConsumers.closeConnection();
		subscriber2MultipleConsumers.closeConnection();

		subscriber1NonDurableSubscriber.closeConnection();
		subscriber2NonDurableSubscriber.closeConnection();
	}
}
