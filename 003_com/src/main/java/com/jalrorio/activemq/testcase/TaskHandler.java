/*
 * Handles each received message by reading its msgCode property, its msgBody property and its JMS
 * priority, and logging the body. A null message is ignored, and a JMSException is printed.
 */
package com.jalrorio.activemq.testcase;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.TextMessage;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TaskHandler implements MessageListener {
	public static final Logger logger = LoggerFactory.getLogger(TaskHandler.class);
	@Override
	public void onMessage(Message message) {
		
		if (message == null)
			return;
		try {
			int msgCode = message.getIntProperty("msgCode");
			TextMessage txtMsg = (TextMessage)message;
			String msgBody = txtMsg.getStringProperty("msgBody");
			
			int priority = message.getJMSPriority();
			logger.info("receiveed:" + msgBody);
		} catch (JMSException e) {
			e.printStackTrace();
		}
		
	}
	
}
