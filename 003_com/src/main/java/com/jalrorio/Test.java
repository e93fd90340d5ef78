package com.jalrorio;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class Test {
	static Logger logger = LogManager.getLogger(Test.class.getName());
	public static void main(String[] args) {
		String serviceName=args[0];
		String planName=args[1];
		
		String flag=serviceName+"|"+planName+"|"; 
		logger.info(flag+"start");
			
		logger.info(flag+"start to open file");
		// An interrupted sleep is printed, and the loop goes on to the next index.
		for(int i=0;i<20;i++){
			try {
				Thread.sleep(2000);
				logger.info(flag+"content:"+i);  
				if (i==2||i==4) {
					logger.warn(flag+"content:warn");   
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		logger.info(flag+"write content to file");
		logger.info(flag+"start to close file");
		logger.info(flag+"end");
	}
}
