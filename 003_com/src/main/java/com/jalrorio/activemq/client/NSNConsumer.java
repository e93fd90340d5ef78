/*
 * Receives messages from one queue through a caller-supplied listener. setJmsContext and
 * setMonitorQueueName must be called before initialize, which opens a non-transacted,
 * auto-acknowledge session on the shared connection. It then creates a consumer on the named
 * queue. close releases the consumer, then the session, then the connection field, and logs any
 * failure rather than throwing.
 */
package com.jalrorio.activemq.client;

import javax.jms.Connection;
import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.MessageListener;
import javax.jms.Session;
import javax.jms.TextMessage;

import org.apache.log4j.Logger;

/**
 * NSN消息接收模版
 */
public class NSNConsumer {
	private static Logger logger = Logger.getLogger(NSNConsumer.class);
	private String subject = "TOOL.DEFAULT";						// 目标destination队列名称
	private Destination destination = null;  									// 消息的目标地
	private Connection connection = null;  										// 连接
	private Session session = null;  											// 操作消息的会话
	private MessageConsumer consumer = null;  									// 消息的消费者
	private JMSContext jmsContext;
	private String monitorQueueName = "";
	/**
	 * The listener is attached last, after the consumer exists. JMSContext has already started the
	 * connection, so delivery to the listener can begin at once. A missing context causes a
	 * NullPointerException, which the generic branch logs.
	 */
	public void initialize(MessageListener listener) {  
        try {  
          session = jmsContext.getConnection().createSession(Boolean.FALSE, Session.AUTO_ACKNOWLEDGE);	
          destination = session.createQueue(monitorQueueName);  		// 创建队列
		  consumer = session.createConsumer(destination);  		// 创建消息消息接收端
		  logger.info("初始化消息接收端 OK");
		  logger.info("start listening:" + monitorQueueName);
		  consumer.setMessageListener(listener);
             
        } catch(JMSException e1) {
        	logger.error("初始话消息接收端发生jms异常", e1);
        } catch(Exception e2){  
        	logger.error("初始话消息接收端发生异常", e2);
        }  
	}

	
	/**
	 * The consumer is closed before the session that created it.
	 */
	public void close(){
		System.out.println("Consumer:->Closing connection");
        try {  
	            if(consumer != null){
					consumer.close();
				}
				if(session != null){
					session.close();
				}
	            if (connection != null) {  
	            connection.close();  
	            }  
        } catch(JMSException e1) {  
        	logger.error("关闭话消息发送端发生jms异常", e1);
        }catch(Exception e2){
        	logger.error("关闭话消息发送端发生异常", e2);
        } 
	}
	 
	/**
	 * Prints the text of a TextMessage, or the message's own string form for any other type.
	 */
	private void synchronousReceiveMessage(Message message){
		try {
			if (message instanceof TextMessage) {
				TextMessage txtMsg = (TextMessage) message;
				String msg = txtMsg.getText();
				System.out.println(">Received: " + msg);
				
			} else {
				System.out.println(">Received: " + message);
			}
			
			} catch (JMSException e) {
			e.printStackTrace();
		}
		
		}

	public void setJmsContext(JMSContext jmsContext) {
		this.jmsContext = jmsContext;
	}


	public String getMonitorQueueName() {
		return monitorQueueName;
	}


	/**
	 * Takes effect only on the next initialize call, because the queue is created there.
	 */
	public void setMonitorQueueName(String monitorQueueName) {
		this.monitorQueueName = monitorQueueName;
	}


}
