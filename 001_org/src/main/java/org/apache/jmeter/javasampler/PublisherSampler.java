/*
 * Times one Publisher run per JMeter sample and marks the sample successful unless an exception
 * escapes. getDefaultParameters supplies a broker URL and a thread count, and runTest reads them
 * back by the same keys. It passes both strings unchanged to Publisher and fills a SampleResult.
 */
package org.apache.jmeter.javasampler;

import java.io.Serializable;

import org.apache.activemq.topic.durable.Publisher;
import org.apache.jmeter.config.Arguments;
import org.apache.jmeter.protocol.java.sampler.AbstractJavaSamplerClient;
import org.apache.jmeter.protocol.java.sampler.JavaSamplerContext;
import org.apache.jmeter.samplers.SampleResult;

public class PublisherSampler extends AbstractJavaSamplerClient implements Serializable 
{
	/**
	 * Each key names a row in JMeter's parameter table and is reused for lookup in runTest.
	 */
	private static String BROKER_URL ="BROKER_URL";
	private static String THREAD_COUNT = "THREAD_COUNT";

	public Arguments getDefaultParameters()
	{
		Arguments defaultParameters = new Arguments();
		defaultParameters.addArgument(BROKER_URL ,"tcp://localhost:61616");
		defaultParameters.addArgument(THREAD_COUNT, "31");
		return defaultParameters;
	}


	public SampleResult runTest(JavaSamplerContext context) 
	{

		String brokerURL = context.getParameter(BROKER_URL);
		// Both values stay strings; any parsing or validation happens inside Publisher.
		String threadCount = context.getParameter(THREAD_COUNT);


		SampleResult result = new SampleResult();

		String responseMessage = "";

		// Timing includes building the Publisher as well as execute.
		result.sampleStart();

		try 
		{
			Publisher publisher = new Publisher(brokerURL, threadCount);
			publisher.execute();
			result.sampleEnd();
			result.setSuccessful(true);
			responseMessage = "Successfully performed action";
			result.setResponseMessage(responseMessage);
			result.setResponseCodeOK();
		}   
		catch (Exception e) {
			// Ending the sample in the catch keeps the failure's duration in the results.
			result.sampleEnd();
			// For the default "31" the message begins "Exception: threadCount=31"; the broker URL
			// is not included.
			responseMessage = new StringBuilder("Exception: ").append("threadCount=").append(threadCount).append("\r\n").append(e).toString();
			result.setSuccessful(false);
			result.setResponseMessage(responseMessage);
		}
		
		return result;
	}
	
}
