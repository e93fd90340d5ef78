package io.pivotal.gemfire.buslogic;

import com.gemstone.gemfire.cache.Region;
import com.gemstone.gemfire.cache.client.ClientCache;
import com.gemstone.gemfire.cache.client.ClientCacheFactory;

public class Test {

	public static void main(String[] args) {
		// Uses the client.xml that the other clients name (found on the classpath) and debug logging.
		// The region below must be declared in that file.
		ClientCache cache = new ClientCacheFactory().set("name", "ClientWorker")
        		.set("cache-xml-file", "client.xml")
        		.set("log-level", "debug")
        		.create();
        
        Region<String, String> equipments = cache.getRegion("EQUIPMENT");
        
        // Prints the size before any puts, so it shows what the region already holds.
        System.out.println("equipments.size: " + equipments.size());
        
        // Writes 10,000 keys, each with a new 2048-character value. The index is appended without
        // padding, so i=42 gives "MSISDN0000000142".
        for (int i = 0; i < 10000; i++) {
        	String key = "MSISDN00000001" + Integer.toString(i);
        	
        	equipments.put(key, getValue(2048));
        }
        
        // Closes the cache after the last put, ending this client's connection.
        cache.close();

	}
	
	public static String getValue(int bytes) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < bytes; i++) {
			sb.append("X");
		}
		return sb.toString();
	}

}
