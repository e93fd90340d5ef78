/*
 * Serializes each outgoing BizResponse as a 4-byte length followed by the object, the framing
 * BizResponseDecoder expects.
 */
package velrimex.common.connect.response;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolEncoderAdapter;
import org.apache.mina.filter.codec.ProtocolEncoderOutput;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BizResponseEncoder extends ProtocolEncoderAdapter {

	private static Logger logger = LoggerFactory.getLogger(BizResponseEncoder.class);

	@Override
	public void encode(IoSession session, Object message, ProtocolEncoderOutput out) throws Exception {
		logger.debug("BizResponseEncoder encode");
		// Any message that is not a BizResponse throws ClassCastException here, before anything is
		// written.
		BizResponse bizResponse = (BizResponse)message;
		IoBuffer buffer = IoBuffer.allocate(4, false);
		buffer.setAutoExpand(true);
		buffer.putObject(bizResponse);
		buffer.flip();
		out.write(buffer);
	}

}
