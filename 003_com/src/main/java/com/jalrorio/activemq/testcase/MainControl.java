/*
 * Entry point for a manual test. It builds the shared context from a fixed user and the
 * jms.broker.url system property, which defaults to a failover list. The local role picks a
 * consumer setup (1) or a batch of sends to JWE_1 (0). A shutdown hook then closes resources
 * according to the static flag.
 */
package com.jalrorio.activemq.testcase;

import com.jalrorio.activemq.client.JMSContext;
import com.jalrorio.activemq.client.NSNConsumer;
import com.jalrorio.activemq.client.NSNProducer;

import javax.jms.JMSException;

import org.apache.log4j.Logger;

public class MainControl {  
	private static int flag = 0;//0-producer，1-consumer，2-both
	private static NSNProducer producer = null;
	private static NSNConsumer concumer = null;
	private static Logger logger = Logger.getLogger(MainControl.class);  
	public static void main(String[] args) {  
		JMSContext jmsContext = JMSContext.getInstance("activemqtest",
				"YOUR_PASSWORD",
				System.getProperty("jms.broker.url", "failover:(tcp://172.16.73.211:61616,tcp://localhost:61616)"));
		// role is fixed at 1 here, so only the consumer branch runs.
		int role=1;//0 producer，1 consumer
		if (role==1) {
			NSNConsumer concumer = new NSNConsumer();
			concumer.setJmsContext(jmsContext);
		}
		if (role==0) {
			// Each template has one %s at offset, filled with the loop index; i = 3 gives
			// offset:"3".
			String message1="{src:\"Q_Schduler01\",dest:\"Q_JWE\",config:{isDb:\"1\",id:\"-2146243683\",taskTotal:\"30\",offset:\"%s\",session:\"1380275242795\"},params:{pSize:\"2\",cmds:\"NOKIA_SS_BSC_ZEUO_BTS_2000\",srcLogFiles:\"ZEUO_BTS_1_YUXBSC006.src\",type:\"\",p1:\"2013-09-14 13:37:00\",p2:\"KMBSC001\"},result:{},status:0,statusName:\"created\"}";
			String message2="{src:\"Q_Schduler01\",dest:\"Q_JWE\",config:{isDb:\"1\",id:\"-2146243683\",taskTotal:\"20\",offset:\"%s\",session:\"1380275242795\"},params:{pSize:\"2\",cmds:\"NOKIA_JWE_DEBUG\",srcLogFiles:\"ZEUO_BTS_1_YUXBSC006.src\",type:\"\",p1:\"2013-09-14 13:37:00\",p2:\"KMBSC001\"},result:{},status:0,statusName:\"created\"}";
			String message3="{src:\"Q_Schduler01\",dest:\"Q_JWE\",config:{isDb:\"1\",id:\"-2146243683\",taskTotal:\"15\",offset:\"%s\",session:\"1380275242796\"},params:{pSize:\"2\",cmds:\"NOKIA_JWE_DEBUG\",srcLogFiles:\"ZEUO_BTS_1_YUXBSC006.src\",type:\"\",p1:\"2013-09-14 13:37:00\",p2:\"KMBSC001\"},result:{},status:0,statusName:\"created\"}";

			int msgCount1=30;
			int msgCount2=20;
			int msgCount3=15;
			
			NSNProducer producer = new NSNProducer();
			producer.setJmsContext(jmsContext);
			
			// One try covers all three loops, so the first failed send skips every message after
			// it.
			try {
				for (int i = 1; i <= msgCount1; i++) {
					// The first 30 messages go at priority 0 and the next 20 and 15 at priority 9.
					// All use code 40001 and an empty string as the message text.
					NSNProducer.sendMsg("JWE_1", 40001, String.format(message1, i), "", 0);
				}
				for (int i = 1; i <= msgCount2; i++) {
					NSNProducer.sendMsg("JWE_1", 40001, String.format(message2, i), "", 9);
				}
				for (int i = 1; i <= msgCount3; i++) {
					NSNProducer.sendMsg("JWE_1", 40001, String.format(message3, i), "", 9);
				}
			} catch (JMSException e) {
				e.printStackTrace();
			}
			
			// closeAll runs here and again in the shutdown hook, which finds no producers left to close.
			NSNProducer.closeAll();
		}
		
		
	    // The hook runs at JVM exit and chooses its cleanup by the static flag, which is 0 in this
	    // code, so it calls closeAll.
	    Runtime.getRuntime().addShutdownHook(new Thread() {  
             @Override  
            public void run() {  
            	if (flag==0) {
					NSNProducer.closeAll();
				}
            	if (flag==1) {
					concumer.close();
				}
            	if (flag==2) {
					concumer.close();
					NSNProducer.closeAll();
				}  
            }  
           });  

	}	
	

	
}
