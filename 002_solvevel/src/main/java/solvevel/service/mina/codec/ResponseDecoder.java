/*
 * Decodes inbound replies: once a 4-byte length prefix and its full body are buffered, it
 * deserializes one ResponseMessage and passes it on.
 */
package solvevel.service.mina.codec;

import solvevel.dto.message.ResponseMessage;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.CumulativeProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolDecoderOutput;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ResponseDecoder extends CumulativeProtocolDecoder {

	private static Logger logger = LoggerFactory.getLogger(ResponseDecoder.class);

	@Override
	protected boolean doDecode(IoSession session, IoBuffer in, ProtocolDecoderOutput out) throws Exception {
		logger.debug("ResponseDecoder decode");
		if (in.prefixedDataAvailable(4)) {
			// Admits the ResponseMessage class name for getObject before the object is
			// deserialized.
			in.accept(ResponseMessage.class.getName());
			ResponseMessage response = (ResponseMessage) in.getObject();
			out.write(response);
			return true;
		}
		return false;
	}

}
