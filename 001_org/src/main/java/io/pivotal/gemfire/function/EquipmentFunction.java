/*
 * Server-side GemFire function: execute accepts only a region-scoped call and hands the work to
 * Subscriber2.subscribe on a new thread, sending no result, which matches hasResult returning
 * false. test reads the region two ways, puts three fixed entries into this member's local data
 * and sends the two descriptions as its last result. getId returns the class name, so callers
 * invoke the function by its fully qualified class name.
 */
package io.pivotal.gemfire.function;

import com.gemstone.gemfire.cache.Declarable;
import com.gemstone.gemfire.cache.Region;
import com.gemstone.gemfire.cache.execute.Function;
import com.gemstone.gemfire.cache.execute.FunctionContext;
import com.gemstone.gemfire.cache.execute.FunctionException;
import com.gemstone.gemfire.cache.execute.RegionFunctionContext;
import com.gemstone.gemfire.cache.partition.PartitionRegionHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.apache.activemq.topic.durable.Subscriber2;

/**
 * Function deployed to the cache servers; each call opens, on a thread of its own, a durable topic
 * subscription that writes into the server's own EQUIPMENT region, and returns at once.
 */
public class EquipmentFunction implements Function, Declarable
{

	@Override
	public void execute(FunctionContext fc) {

		String brokerUrl = "tcp://localhost:61616";

		// onRegion calls arrive with a RegionFunctionContext; onMember or onServer calls fall
		// through to the exception.
		if (fc instanceof RegionFunctionContext) {
			// The thread is not joined, so execute returns while subscribe blocks until an END
			// message arrives.
			new Thread(Subscriber2::subscribe).start();
		} else {
			throw new FunctionException("Function must be on called as onRegion().");
		}
	}

	public void test(RegionFunctionContext rfc) {

		List<Object> result = new ArrayList<Object>();

		Region<String, String> region = rfc.getDataSet();
		result.add("rfc.getDataSet() : " + region.toString());

		// For a partitioned region this narrows the view to the buckets this member hosts, unlike
		// getDataSet.
		region = PartitionRegionHelper.getLocalDataForContext(rfc);
		PartitionRegionHelper.getPartitionRegionInfo(region).toString();
		result.add("PartitionRegionHelper.getLocalDataForContext() : " + region.toString());

		region.put("111", "###################");
		region.put("222", "###################");
		region.put("333", "###################");

		rfc.getResultSender().lastResult(result);
	}

	@Override
	public void init(Properties props) {
	}

	@Override
	public String getId() {
		return getClass().getName();
	}

	@Override
	public boolean hasResult() {
		return false;
	}

	@Override
	public boolean isHA() {
		return false;
	}

	@Override
	public boolean optimizeForWrite() {
		return false;
	}

}
