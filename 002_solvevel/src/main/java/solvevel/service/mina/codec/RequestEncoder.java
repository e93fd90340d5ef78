/*
 * Encodes each outgoing BizMessage as a length-prefixed Java serialized frame, the layout
 * RequestDecoder reads.
 */
package solvevel.service.mina.codec;

import solvevel.dto.message.BizMessage;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolEncoder;
import org.apache.mina.filter.codec.ProtocolEncoderOutput;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RequestEncoder implements ProtocolEncoder {

	private static Logger logger = LoggerFactory.getLogger(RequestEncoder.class);

	@Override
	public void dispose(IoSession session) throws Exception {
	}

	@Override
	public void encode(IoSession session, Object message, ProtocolEncoderOutput out) throws Exception {
		logger.debug("RequestEncoder encode");
		// Any other message type fails here with a ClassCastException.
		BizMessage request = (BizMessage) message;
		// Starts with a 4-byte heap buffer and lets it grow, since the serialized size is unknown
		// in advance.
		IoBuffer buffer = IoBuffer.allocate(4, false);
		buffer.setAutoExpand(true);
		buffer.putObject(request);
		buffer.flip();
		out.write(buffer);
	}

}
