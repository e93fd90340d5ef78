/*
 * Sends text messages through one cached MyProducer per destination name. All three methods are
 * static and synchronized on the class, so sends and closes run one at a time. The context is
 * stored in a static field through an instance setter and must be set before the first send to a
 * new destination. sendMsg checks its arguments and then reuses or creates the producer. The
 * message text is msgAddition, and msgBody and msgCode travel as properties.
 */
package com.jalrorio.activemq.client;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

import javax.jms.JMSException;
import javax.jms.TextMessage;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class NSNProducer{
	private static Logger logger = Logger.getLogger(NSNProducer.class);
	private static JMSContext jmsContext;
	private static final ConcurrentHashMap<String,MyProducer> Producer_MAP = new ConcurrentHashMap<String,MyProducer>();
	
	public NSNProducer(){
	}
	
	public void setJmsContext(JMSContext jmsContext_) {
		jmsContext = jmsContext_;
	}

	/**
	 * Checks come first. For example, msgCode 0 or priority 10 is rejected with a JMSException
	 * before any producer is looked up.
	 */
	public static synchronized void sendMsg(String dest,int msgCode,String msgBody,String msgAddition,int priority)throws JMSException{
		
		if(StringUtils.isBlank(dest)){
			throw new JMSException("发送消息时发生异常,目标队列名称不能是空");
		}
		if(msgCode<=0){
			throw new JMSException("发送消息时发生异常,消息代码必须大于0");		
		}
		if(StringUtils.isBlank(msgBody)){
			throw new JMSException("发送消息时发生异常,消息体不能是空");
		}
		if(priority<0||priority>9){
			throw new JMSException("发送消息时发生异常,消息优先级必须在[0-9]之间");		
		}
		
		MyProducer producer = null;
		if(Producer_MAP.containsKey(dest)){
			producer = Producer_MAP.get(dest);
		}else{
			// A producer whose creation failed is not cached, so the next send to that destination
			// creates it again; this send fails with a NullPointerException wrapped as JMSException.
			producer = new MyProducer(dest,jmsContext);
			if(producer.getProducer() != null){
				Producer_MAP.put(dest, producer);
			}
		}
		
		if(producer != null){
			try{
				TextMessage msg = producer.getSession().createTextMessage(msgAddition);
				msg.setStringProperty("msgBody", msgBody);
				msg.setIntProperty("msgCode", msgCode);
				msg.setJMSPriority(priority);
				// send(msg) applies the producer's default priority and overwrites the header set
				// above, so the producer's priority is set to match before each send.
				producer.getProducer().setPriority(priority);//借鉴producer的发送模式(优先级)
				producer.getProducer().send(msg);
				// 输出显示信息
				logger.info(">>[" + dest + "] " + msg);
			}catch(JMSException e1){
				logger.error("发送端发生jms异常", e1);
				// Each failure is logged and rethrown as a new JMSException carrying the original
				// exception's text.
				throw new JMSException(e1.toString());
			}catch(Exception e2){
				logger.error("发送端发生异常", e2);
				throw new JMSException(e2.toString());
			}
		}
	}
	
	/**
	 * Closes the producer and unmaps it, so a later send to dest creates a new one.
	 */
	public static synchronized void close(String dest){
		MyProducer producer = null;
		if(Producer_MAP.containsKey(dest)){
			producer = Producer_MAP.remove(dest);
			producer.close();
		}		
	}
	
	/**
	 * Removing through the key-set iterator deletes each mapping after its producer is closed,
	 * which leaves the map empty.
	 */
	public static synchronized void closeAll(){
		MyProducer producer = null;
		Iterator<String> it = Producer_MAP.keySet().iterator();
		while(it.hasNext()){
			String key = it.next();
			producer = Producer_MAP.get(key);
			producer.close();
			it.remove();
		}	
	}
}
