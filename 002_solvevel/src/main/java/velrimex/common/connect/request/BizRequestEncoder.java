/*
 * Serializes each outgoing BizRequest into a length-prefixed buffer that BizRequestDecoder reads
 * back.
 */
package velrimex.common.connect.request;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolEncoder;
import org.apache.mina.filter.codec.ProtocolEncoderOutput;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BizRequestEncoder implements ProtocolEncoder {

	private static Logger logger = LoggerFactory.getLogger(BizRequestEncoder.class);

	public void dispose(IoSession session) throws Exception {
	}

	public void encode(IoSession session, Object message,
			ProtocolEncoderOutput out) throws Exception {

		logger.debug("BizRequestEncoder encode");
		BizRequest bizRequest = (BizRequest) message;

		// 어처피 header 쓰지 않으므로... 4 byte만 할당한다.
		IoBuffer buffer = IoBuffer.allocate(4, false);
		// Auto-expand lets the 4-byte heap buffer grow to fit the length prefix and serialized
		// object; flip then sets the limit to the written end, so only those bytes are sent.
		buffer.setAutoExpand(true);
		buffer.putObject(bizRequest);
		buffer.flip();
		out.write(buffer);
	}

}
