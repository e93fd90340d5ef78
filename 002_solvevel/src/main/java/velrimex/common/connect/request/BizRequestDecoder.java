/*
 * Turns length-prefixed serialized objects from the byte stream into BizRequest messages on the
 * receiving side.
 */
package velrimex.common.connect.request;

import solvevel.dto.message.BizMessage;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.CumulativeProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolDecoderOutput;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BizRequestDecoder extends CumulativeProtocolDecoder {

	private static Logger logger = LoggerFactory.getLogger(BizRequestDecoder.class);

	protected boolean doDecode(IoSession session, IoBuffer in, ProtocolDecoderOutput out)
			throws Exception {
		logger.debug("BizRequestDecoder decode");

		// Returning false until a 4-byte length and its whole body have arrived lets the
		// cumulative decoder keep the partial bytes and call again when more data comes.
		if(in.prefixedDataAvailable(4)) {
			in.accept(BizRequest.class.getName(), BizMessage.class.getName());
			BizRequest bizRequest = (BizRequest)in.getObject();
			out.write(bizRequest);
			return true;
		}
		return false;

	}

}
