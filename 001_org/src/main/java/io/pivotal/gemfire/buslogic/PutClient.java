/*
 * Writes fixed-size string values into the EQUIPMENT region of a GemFire client cache from up to
 * 100 concurrent threads. main reads a thread count and a client XML path into static fields,
 * builds an instance and calls execute. execute connects, creates 100 Runnables that share one
 * Region, and starts only the first threadCount of them. Each runnable writes 676 keys that embed
 * the host name and its thread index, so two threads of one run never write the same key. execute
 * returns once the threads are started and does not wait for them.
 */
package io.pivotal.gemfire.buslogic;

import com.gemstone.gemfire.cache.Region;
import com.gemstone.gemfire.cache.client.ClientCache;
import com.gemstone.gemfire.cache.client.ClientCacheFactory;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class PutClient {
	/**
	 * Static, so every instance shares it. main sets it, and the constructor sets it again. At its
	 * default of 0, execute starts no thread at all.
	 */
	private static int threadCount = 0;
	/**
	 * Default path of the client cache XML. The second command-line argument replaces it.
	 */
	private static String clientXml = "client.xml";
	
    /**
     * Parses the count again and throws NumberFormatException on non-integer text. Writing through
     * this still updates the static fields, so the last instance built decides what every execute
     * call uses.
     */
    public PutClient(String threadCount, String clientXml) {
    	this.threadCount = Integer.parseInt(threadCount);
    	this.clientXml = clientXml;
	}

	public static void main(String[] args) {
		// Exactly two arguments are required. Any other count prints a message to stderr and exits
		// with status 1 before any connection is made.
		if (args.length == 2) {
			try {
		    	// Parsing happens before the cache is created, so a bad count such as "ten" exits
		    	// with status 1 without touching the cluster.
		    	threadCount = Integer.parseInt(args[0]);
		    	clientXml = args[1];
		    } catch (NumberFormatException e) {
		        System.err.println("Argument[0] must be an integer.");
		        System.exit(1);
		    }
		} else {
	        System.err.println("# of arguments must be 2.");
	        System.exit(1);
		}

		// The count goes int to String and back to int through the constructor, so the value does
		// not change, e.g. 5 becomes "5" and then 5.
		PutClient client = new PutClient(new Integer(threadCount).toString(), clientXml);
		try {
			// Failures from cache creation or the host-name lookup land in the catch below. They
			// are printed, and main then returns normally.
			client.execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Order matters here: the cache must exist before the region is looked up, and the region
	 * before any runnable is built. Threads start only after all 100 runnables exist.
	 */
	public void execute() throws InterruptedException, UnknownHostException {
        // 1. Connect to server
		ClientCacheFactory cf = new ClientCacheFactory();

        // Besides the member name, the cache-xml-file property points at the XML that must declare
        // the EQUIPMENT region used below.
        cf.set("name", "ClientWorker")
        		.set("cache-xml-file", clientXml);
        ClientCache cache = cf.create();
        
        // This single Region object is handed to every runnable, so all started threads put
        // through it concurrently.
        Region<String, String> equipments = cache.getRegion("EQUIPMENT");

		// The local host name prefixes each thread tag, e.g. "host1_7", which keeps keys from
		// clients on different hosts apart.
		String hostname = InetAddress.getLocalHost().getHostName();
        // All 100 Thread objects are built whatever threadCount is. Each MyThread builds its own
        // value string when it is constructed.
        Thread t0  = new Thread(new MyThread(hostname + "_" + "0", equipments));
        Thread t1  = new Thread(new MyThread(hostname + "_" + "1", equipments));
        Thread t2  = new Thread(new MyThread(hostname + "_" + "2", equipments));
        Thread t3  = new Thread(new MyThread(hostname + "_" + "3", equipments));
        Thread t4  = new Thread(new MyThread(hostname + "_" + "4", equipments));
        Thread t5  = new Thread(new MyThread(hostname + "_" + "5", equipments));
        Thread t6  = new Thread(new MyThread(hostname + "_" + "6", equipments));
        Thread t7  = new Thread(new MyThread(hostname + "_" + "7", equipments));
        Thread t8  = new Thread(new MyThread(hostname + "_" + "8", equipments));
        Thread t9  = new Thread(new MyThread(hostname + "_" + "9", equipments));
        Thread t10 = new Thread(new MyThread(hostname + "_" + "10", equipments));
        Thread t11 = new Thread(new MyThread(hostname + "_" + "11", equipments));
        Thread t12 = new Thread(new MyThread(hostname + "_" + "12", equipments));
        Thread t13 = new Thread(new MyThread(hostname + "_" + "13", equipments));
        Thread t14 = new Thread(new MyThread(hostname + "_" + "14", equipments));
        Thread t15 = new Thread(new MyThread(hostname + "_" + "15", equipments));
        Thread t16 = new Thread(new MyThread(hostname + "_" + "16", equipments));
        Thread t17 = new Thread(new MyThread(hostname + "_" + "17", equipments));
        Thread t18 = new Thread(new MyThread(hostname + "_" + "18", equipments));
        Thread t19 = new Thread(new MyThread(hostname + "_" + "19", equipments));
        Thread t20 = new Thread(new MyThread(hostname + "_" + "20", equipments));
        Thread t21 = new Thread(new MyThread(hostname + "_" + "21", equipments));
        Thread t22 = new Thread(new MyThread(hostname + "_" + "22", equipments));
        Thread t23 = new Thread(new MyThread(hostname + "_" + "23", equipments));
        Thread t24 = new Thread(new MyThread(hostname + "_" + "24", equipments));
        Thread t25 = new Thread(new MyThread(hostname + "_" + "25", equipments));
        Thread t26 = new Thread(new MyThread(hostname + "_" + "26", equipments));
        Thread t27 = new Thread(new MyThread(hostname + "_" + "27", equipments));
        Thread t28 = new Thread(new MyThread(hostname + "_" + "28", equipments));
        Thread t29 = new Thread(new MyThread(hostname + "_" + "29", equipments));

        Thread t30 = new Thread(new MyThread(hostname + "_" + "30", equipments));
        Thread t31 = new Thread(new MyThread(hostname + "_" + "31", equipments));
        Thread t32 = new Thread(new MyThread(hostname + "_" + "32", equipments));
        Thread t33 = new Thread(new MyThread(hostname + "_" + "33", equipments));
        Thread t34 = new Thread(new MyThread(hostname + "_" + "34", equipments));
        Thread t35 = new Thread(new MyThread(hostname + "_" + "35", equipments));
        Thread t36 = new Thread(new MyThread(hostname + "_" + "36", equipments));
        Thread t37 = new Thread(new MyThread(hostname + "_" + "37", equipments));
        Thread t38 = new Thread(new MyThread(hostname + "_" + "38", equipments));
        Thread t39 = new Thread(new MyThread(hostname + "_" + "39", equipments));
        Thread t40 = new Thread(new MyThread(hostname + "_" + "40", equipments));
        Thread t41 = new Thread(new MyThread(hostname + "_" + "41", equipments));
        Thread t42 = new Thread(new MyThread(hostname + "_" + "42", equipments));
        Thread t43 = new Thread(new MyThread(hostname + "_" + "43", equipments));
        Thread t44 = new Thread(new MyThread(hostname + "_" + "44", equipments));
        Thread t45 = new Thread(new MyThread(hostname + "_" + "45", equipments));
        Thread t46 = new Thread(new MyThread(hostname + "_" + "46", equipments));
        Thread t47 = new Thread(new MyThread(hostname + "_" + "47", equipments));
        Thread t48 = new Thread(new MyThread(hostname + "_" + "48", equipments));
        Thread t49 = new Thread(new MyThread(hostname + "_" + "49", equipments));

        Thread t50 = new Thread(new MyThread(hostname + "_" + "50", equipments));
        Thread t51 = new Thread(new MyThread(hostname + "_" + "51", equipments));
        Thread t52 = new Thread(new MyThread(hostname + "_" + "52", equipments));
        Thread t53 = new Thread(new MyThread(hostname + "_" + "53", equipments));
        Thread t54 = new Thread(new MyThread(hostname + "_" + "54", equipments));
        Thread t55 = new Thread(new MyThread(hostname + "_" + "55", equipments));
        Thread t56 = new Thread(new MyThread(hostname + "_" + "56", equipments));
        Thread t57 = new Thread(new MyThread(hostname + "_" + "57", equipments));
        Thread t58 = new Thread(new MyThread(hostname + "_" + "58", equipments));
        Thread t59 = new Thread(new MyThread(hostname + "_" + "59", equipments));
        Thread t60 = new Thread(new MyThread(hostname + "_" + "60", equipments));
        Thread t61 = new Thread(new MyThread(hostname + "_" + "61", equipments));
        Thread t62 = new Thread(new MyThread(hostname + "_" + "62", equipments));
        Thread t63 = new Thread(new MyThread(hostname + "_" + "63", equipments));
        Thread t64 = new Thread(new MyThread(hostname + "_" + "64", equipments));
        Thread t65 = new Thread(new MyThread(hostname + "_" + "65", equipments));
        Thread t66 = new Thread(new MyThread(hostname + "_" + "66", equipments));
        Thread t67 = new Thread(new MyThread(hostname + "_" + "67", equipments));
        Thread t68 = new Thread(new MyThread(hostname + "_" + "68", equipments));
        Thread t69 = new Thread(new MyThread(hostname + "_" + "69", equipments));

        Thread t70 = new Thread(new MyThread(hostname + "_" + "70", equipments));
        Thread t71 = new Thread(new MyThread(hostname + "_" + "71", equipments));
        Thread t72 = new Thread(new MyThread(hostname + "_" + "72", equipments));
        Thread t73 = new Thread(new MyThread(hostname + "_" + "73", equipments));
        Thread t74 = new Thread(new MyThread(hostname + "_" + "74", equipments));
        Thread t75 = new Thread(new MyThread(hostname + "_" + "75", equipments));
        Thread t76 = new Thread(new MyThread(hostname + "_" + "76", equipments));
        Thread t77 = new Thread(new MyThread(hostname + "_" + "77", equipments));
        Thread t78 = new Thread(new MyThread(hostname + "_" + "78", equipments));
        Thread t79 = new Thread(new MyThread(hostname + "_" + "79", equipments));
        Thread t80 = new Thread(new MyThread(hostname + "_" + "80", equipments));
        Thread t81 = new Thread(new MyThread(hostname + "_" + "81", equipments));
        Thread t82 = new Thread(new MyThread(hostname + "_" + "82", equipments));
        Thread t83 = new Thread(new MyThread(hostname + "_" + "83", equipments));
        Thread t84 = new Thread(new MyThread(hostname + "_" + "84", equipments));
        Thread t85 = new Thread(new MyThread(hostname + "_" + "85", equipments));
        Thread t86 = new Thread(new MyThread(hostname + "_" + "86", equipments));
        Thread t87 = new Thread(new MyThread(hostname + "_" + "87", equipments));
        Thread t88 = new Thread(new MyThread(hostname + "_" + "88", equipments));
        Thread t89 = new Thread(new MyThread(hostname + "_" + "89", equipments));

        Thread t90 = new Thread(new MyThread(hostname + "_" + "90", equipments));
        Thread t91 = new Thread(new MyThread(hostname + "_" + "91", equipments));
        Thread t92 = new Thread(new MyThread(hostname + "_" + "92", equipments));
        Thread t93 = new Thread(new MyThread(hostname + "_" + "93", equipments));
        Thread t94 = new Thread(new MyThread(hostname + "_" + "94", equipments));
        Thread t95 = new Thread(new MyThread(hostname + "_" + "95", equipments));
        Thread t96 = new Thread(new MyThread(hostname + "_" + "96", equipments));
        Thread t97 = new Thread(new MyThread(hostname + "_" + "97", equipments));
        Thread t98 = new Thread(new MyThread(hostname + "_" + "98", equipments));
        Thread t99 = new Thread(new MyThread(hostname + "_" + "99", equipments));
        
        // Only the first threadCount threads start. For example, 3 starts t0, t1 and t2; 0 or a
        // negative count starts none; anything above 100 still starts at most t0 to t99.
        if (threadCount > 0) t0.start();
        if (threadCount > 1) t1.start();
        if (threadCount > 2) t2.start();
        if (threadCount > 3) t3.start();
        if (threadCount > 4) t4.start();
        if (threadCount > 5) t5.start();
        if (threadCount > 6) t6.start();
        if (threadCount > 7) t7.start();
        if (threadCount > 8) t8.start();
        if (threadCount > 9) t9.start();
        if (threadCount > 10) t10.start();
        if (threadCount > 11) t11.start();
        if (threadCount > 12) t12.start();
        if (threadCount > 13) t13.start();
        if (threadCount > 14) t14.start();
        if (threadCount > 15) t15.start();
        if (threadCount > 16) t16.start();
        if (threadCount > 17) t17.start();
        if (threadCount > 18) t18.start();
        if (threadCount > 19) t19.start();
        if (threadCount > 20) t20.start();
        if (threadCount > 21) t21.start();
        if (threadCount > 22) t22.start();
        if (threadCount > 23) t23.start();
        if (threadCount > 24) t24.start();
        if (threadCount > 25) t25.start();
        if (threadCount > 26) t26.start();
        if (threadCount > 27) t27.start();
        if (threadCount > 28) t28.start();
        if (threadCount > 29) t29.start();

        if (threadCount > 30) t30.start();
        if (threadCount > 31) t31.start();
        if (threadCount > 32) t32.start();
        if (threadCount > 33) t33.start();
        if (threadCount > 34) t34.start();
        if (threadCount > 35) t35.start();
        if (threadCount > 36) t36.start();
        if (threadCount > 37) t37.start();
        if (threadCount > 38) t38.start();
        if (threadCount > 39) t39.start();
        if (threadCount > 40) t40.start();
        if (threadCount > 41) t41.start();
        if (threadCount > 42) t42.start();
        if (threadCount > 43) t43.start();
        if (threadCount > 44) t44.start();
        if (threadCount > 45) t45.start();
        if (threadCount > 46) t46.start();
        if (threadCount > 47) t47.start();
        if (threadCount > 48) t48.start();
        if (threadCount > 49) t49.start();

        if (threadCount > 50) t50.start();
        if (threadCount > 51) t51.start();
        if (threadCount > 52) t52.start();
        if (threadCount > 53) t53.start();
        if (threadCount > 54) t54.start();
        if (threadCount > 55) t55.start();
        if (threadCount > 56) t56.start();
        if (threadCount > 57) t57.start();
        if (threadCount > 58) t58.start();
        if (threadCount > 59) t59.start();
        if (threadCount > 60) t60.start();
        if (threadCount > 61) t61.start();
        if (threadCount > 62) t62.start();
        if (threadCount > 63) t63.start();
        if (threadCount > 64) t64.start();
        if (threadCount > 65) t65.start();
        if (threadCount > 66) t66.start();
        if (threadCount > 67) t67.start();
        if (threadCount > 68) t68.start();
        if (threadCount > 69) t69.start();

        if (threadCount > 70) t70.start();
        if (threadCount > 71) t71.start();
        if (threadCount > 72) t72.start();
        if (threadCount > 73) t73.start();
        if (threadCount > 74) t74.start();
        if (threadCount > 75) t75.start();
        if (threadCount > 76) t76.start();
        if (threadCount > 77) t77.start();
        if (threadCount > 78) t78.start();
        if (threadCount > 79) t79.start();
        if (threadCount > 80) t80.start();
        if (threadCount > 81) t81.start();
        if (threadCount > 82) t82.start();
        if (threadCount > 83) t83.start();
        if (threadCount > 84) t84.start();
        if (threadCount > 85) t85.start();
        if (threadCount > 86) t86.start();
        if (threadCount > 87) t87.start();
        if (threadCount > 88) t88.start();
        if (threadCount > 89) t89.start();

        if (threadCount > 90) t90.start();
        if (threadCount > 91) t91.start();
        if (threadCount > 92) t92.start();
        if (threadCount > 93) t93.start();
        if (threadCount > 94) t94.start();
        if (threadCount > 95) t95.start();
        if (threadCount > 96) t96.start();
        if (threadCount > 97) t97.start();
        if (threadCount > 98) t98.start();
        // After the last start, execute returns. The threads were created from a non-daemon thread
        // and so are non-daemon themselves, which keeps the JVM alive until they finish their
        // puts.
        if (threadCount > 99) t99.start();
        
	}

	/**
	 * Declared as an inner, non-static class because the value initializer calls the enclosing
	 * instance's getValue. It can therefore only be built from an instance context such as
	 * execute.
	 */
	private class MyThread implements Runnable {
		/**
		 * The 26 letters drive a 26 by 26 loop in run, giving 676 puts per thread.
		 */
		char[] alphabet = "abcdefghijklmnopqrstuvwxyz".toCharArray();
		String threadNo;
		Region<String, String> region;
		/**
		 * Field initializers run before the constructor body, so value already holds 86 'X'
		 * characters when threadNo and region are assigned.
		 */
		String value = getValue(86);
		
		public MyThread(String threadNo, Region<String, String> region) {
			this.threadNo = threadNo;
			this.region = region;
		}
		
		/**
		 * Writes 676 entries, one per pair of letters (i, j). The first two key letters are unique
		 * within a thread, and threadNo separates threads.
		 */
		public void run() {
			for (int i = 0; i < alphabet.length; i++) {
				for (int j = 0; j < alphabet.length; j++) {
					// k is declared inside the inner loop, so it is 0 for every key and the suffix
					// is always "0000".
					int k = 0;
					// For example, with i=0, j=1 and threadNo "host1_3", the key is
					// "ab_host1_3_z_0000". The third letter mirrors i (a pairs with z), so it adds
					// no uniqueness beyond the first letter.
					String key =  String.valueOf(alphabet[i]) + String.valueOf(alphabet[j]) + "_" + threadNo + "_" + String.valueOf(alphabet[25 - i]) + "_" + String.format("%04d", k++);
					// A runtime exception thrown by put ends this thread's loop only. The other
					// threads keep running.
					region.put(key, value);
				}
			}
		}
	}
	
	/**
	 * Builds a string of exactly bytes copies of "X". An ASCII character encodes to one byte in
	 * UTF-8, so 86 gives an 86-byte payload; 0 or a negative count gives an empty string.
	 */
	private String getValue(int bytes) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < bytes; i++) {
			sb.append("X");
		}
		return sb.toString();
	}

	/**
	 * Prefixes the message with the current thread's name, e.g. "Thread-2: done", and ends it with
	 * the platform line separator.
	 */
	private void threadMessage(String message) {
        String threadName = Thread.currentThread().getName();
        System.out.format("%s: %s%n", threadName, message);
    }

}
