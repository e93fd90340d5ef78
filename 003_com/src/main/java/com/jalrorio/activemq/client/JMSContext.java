package com.jalrorio.activemq.client;

import javax.jms.Connection;
import javax.jms.JMSException;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.log4j.Logger;

public class JMSContext {
	private static Logger logger = Logger.getLogger(JMSContext.class);
	private static ActiveMQConnectionFactory connectionFactory = null;  
	private static Connection connection = null; 
	/**
	 * One shared instance is created eagerly; getInstance only replaces the static factory and
	 * connection behind it, so each call drops the previous connection without closing it.
	 */
	private static JMSContext jmsContext = new JMSContext();


	/**
	 * 初始化上下文
	 */
	public static JMSContext getInstance(String userName,
			String password,
			String url){
		logger.info("user:" + userName);
		logger.info("password:******");
		logger.info("url:" + url);
		// Failures are logged, not thrown, so the caller still gets the instance; when no connection
		// was made, getConnection returns the earlier one, or null if there is none.
		try {
			
			connectionFactory = new ActiveMQConnectionFactory(userName, password, url);
			connection = connectionFactory.createConnection(); 	
			// The connection must be started before consumers created on it receive messages.
			connection.start();   	

		}catch(JMSException e1){
			logger.error("初始话消息发送端发生jms异常", e1);
		}catch(Exception e2){
			logger.error("初始话消息发送端发生异常", e2);
		}
		return jmsContext;
	}
	
	/**
	 * 获得链接
	 */
	public synchronized Connection getConnection(){
		if(connection != null){
			return connection;
		}
		return null;
	}
	
	/**
	 * 释放并关闭连接资源
	 */
	public synchronized void close(){
		// Connection is cleared after closing, so a later getConnection returns null.
		if(connection != null){
			try{
				connection.close();
			}catch(JMSException e){
				e.printStackTrace();
			}
			connection = null;
		}
	}
}
