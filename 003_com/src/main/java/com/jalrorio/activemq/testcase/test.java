/*
 * Wires a producer and a consumer to one shared context. The consumer listens on Queue_2 through
 * TaskHandler, then the code sends ten rounds, each with one message to Queue_1 and one to
 * Queue_2, so the handler sees only the Queue_2 messages.
 */
package com.jalrorio.activemq.testcase;

import com.jalrorio.activemq.client.JMSContext;
import com.jalrorio.activemq.client.NSNConsumer;
import com.jalrorio.activemq.client.NSNProducer;

import javax.jms.JMSException;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class test {
	private static Logger logger = Logger.getLogger(MainControl.class);  
	
	public static void main(String[] args) {  
		testAMQ();
	}
	
	public static void testAMQ() {   
		JMSContext jmsContext = JMSContext.getInstance("activemqtest",
				"YOUR_PASSWORD",
				System.getProperty("jms.broker.url", "failover:(tcp://172.16.73.211:61616)"));
		NSNProducer nsnProducer = new NSNProducer();
		NSNConsumer nsnConsumer = new NSNConsumer();
		nsnProducer.setJmsContext(jmsContext);
		nsnConsumer.setJmsContext(jmsContext);
		nsnConsumer.setMonitorQueueName("Queue_2");
		// The listener is registered before the sends so that it is attached when the Queue_2
		// messages arrive.
		nsnConsumer.initialize(new TaskHandler());
		
		// Ten rounds give twenty messages, all at priority 9. Each round has its own try, so a
		// failure skips only the rest of that round.
		for (int i = 0; i < 10; i++) {
			try {
				NSNProducer.sendMsg("Queue_1", 40001, "test message1", "text1", 9);
				NSNProducer.sendMsg("Queue_2", 40001, "test message2", "text2", 9);
			} catch (JMSException e) {
				e.printStackTrace();
			}
		}
	}
	
	
	public static void test() {   
	    String str ="";
	     if(StringUtils.isBlank(str)){
	    	 logger.info("str is blank");
	     }
	}

}
