/*
 * Decodes inbound requests: it waits until a 4-byte length prefix and its whole body have arrived,
 * then deserializes one BizMessage and passes it on.
 */
package solvevel.service.mina.codec;

import solvevel.dto.message.BizMessage;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.CumulativeProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolDecoderOutput;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RequestDecoder extends CumulativeProtocolDecoder {

	private static Logger logger = LoggerFactory.getLogger(RequestDecoder.class);

	@Override
	protected boolean doDecode(IoSession session, IoBuffer in, ProtocolDecoderOutput out) throws Exception {
		logger.debug("BizRequestDecoder decode");
		if (in.prefixedDataAvailable(4)) {
			in.accept(BizMessage.class.getName());
			BizMessage request = (BizMessage) in.getObject();
			out.write(request);
			return true;
		}
		// Returning false keeps the partial bytes buffered until more data arrives.
		return false;
	}

}
