/*
 * Times one run of PutClient per JMeter sample and reports whether it finished without an
 * exception. JMeter reads getDefaultParameters to fill the editable parameter table, then calls
 * runTest once per iteration. runTest reads those parameters back by the same keys and builds a
 * SampleResult.
 */
package org.apache.jmeter.javasampler;

import io.pivotal.gemfire.buslogic.PutClient;

import java.io.Serializable;

import org.apache.jmeter.config.Arguments;
import org.apache.jmeter.protocol.java.sampler.AbstractJavaSamplerClient;
import org.apache.jmeter.protocol.java.sampler.JavaSamplerContext;
import org.apache.jmeter.samplers.SampleResult;

public class GemFireJavaSampler extends AbstractJavaSamplerClient implements Serializable 
{
	/**
	 * Both methods look parameters up by this key, so changing it changes the name shown in JMeter
	 * and the lookup together.
	 */
	private static String THREAD_COUNT = "THREAD_COUNT";
	private static String CLIENT_XML = "CLIENT_XML";


	public Arguments getDefaultParameters()
	{
		Arguments defaultParameters = new Arguments();
		defaultParameters.addArgument(THREAD_COUNT, "50");
		defaultParameters.addArgument(CLIENT_XML, "/root/scripts/client.xml");	
		return defaultParameters;
	}


	public SampleResult runTest(JavaSamplerContext context) 
	{

		// Values arrive as text and are passed to PutClient unparsed.
		String threadCount = context.getParameter(THREAD_COUNT);
		String clientXML = context.getParameter(CLIENT_XML);


		SampleResult result = new SampleResult();

		String responseMessage = "";

		// The timer starts before PutClient is built, so construction cost counts toward the
		// sample time.
		result.sampleStart();

		try 
		{
			PutClient putClient = new PutClient(threadCount, clientXML);
			putClient.execute();
			result.sampleEnd();
			result.setSuccessful(true);
			responseMessage = "Successfully performed action";
			result.setResponseMessage(responseMessage);
			result.setResponseCodeOK();
		}   
		catch (Exception e) {
			// sampleEnd runs on both paths so a failed run still records its elapsed time.
			result.sampleEnd();
			// With threadCount "50" this yields "Exception: threadCount=50", a CRLF, then the
			// exception's toString. No response code is set here.
			responseMessage = new StringBuilder("Exception: ").append("threadCount=").append(threadCount).append("\r\n").append(e).toString();
			result.setSuccessful(false);
			result.setResponseMessage(responseMessage);
		}
		
		return result;
	}
	
}
