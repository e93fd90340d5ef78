/*
 * Wraps one queue producer for one destination name. It uses a non-transacted, auto-acknowledge
 * session on the connection that the JMSContext shares. Construction errors are logged, not
 * thrown, and leave the session and producer null, which callers must check. close closes the
 * producer first and then its session, and leaves the shared connection open.
 */
package com.jalrorio.activemq.client;

import javax.jms.DeliveryMode;
import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.MessageProducer;
import javax.jms.Session;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class MyProducer{
	private static Logger logger = Logger.getLogger(MyProducer.class);
	private Destination destination = null;
	private Session session = null;
	private MessageProducer producer = null;
	
	public MyProducer(String dest,JMSContext jmsContext){
		try{
			// A blank name returns before any session is made, so getProducer returns null.
			if(StringUtils.isBlank(dest)){
				return;
			}
			// 创建会话
			session = jmsContext.getConnection().createSession(Boolean.FALSE, Session.AUTO_ACKNOWLEDGE);	
			destination = session.createQueue(dest);  	// 创建队列
			producer = session.createProducer(destination);			// 创建消息发送端
			//不持久化
            producer.setDeliveryMode(DeliveryMode.NON_PERSISTENT);
            logger.info("初始化消息发送端 OK,destination:" + dest);
		}catch(JMSException e1){
			logger.error("初始话消息发送端发生jms异常", e1);
		}catch(Exception e2){
			logger.error("初始话消息发送端发生异常", e2);
		}
	}
	
	public Session getSession(){
		return session;
	}
	
	public MessageProducer getProducer(){
		return producer;
	}
	
	/**
	 * Only this producer and its session are closed, because the connection belongs to JMSContext
	 * and other producers use it.
	 */
	public void close() {
		logger.info("Producer:->Closing connection");
		try {
			if(producer != null){
				producer.close();	
			}
			if(session != null){
				session.close();	
			}
		}catch(JMSException e1){
			logger.error("关闭话消息发送端发生jms异常", e1);
		}catch(Exception e2){
			logger.error("关闭话消息发送端发生异常", e2);
		}
    }

}
