/*
 * Rebuilds BizResponse messages from length-prefixed serialized objects arriving on the client
 * side.
 */
package velrimex.common.connect.response;

import solvevel.dto.message.ResponseMessage;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.CumulativeProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolDecoderOutput;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BizResponseDecoder extends CumulativeProtocolDecoder {

	private static Logger logger = LoggerFactory.getLogger(BizResponseDecoder.class);

	@Override
	protected boolean doDecode(IoSession session, IoBuffer in, ProtocolDecoderOutput out) throws Exception {
		logger.debug("BizResponseDecoder decode");
		// A false result keeps partial bytes buffered until a full 4-byte-length-prefixed frame is
		// present.
		if(in.prefixedDataAvailable(4)) {
			// Restricts getObject to deserializing only these two class names; a stream holding
			// any other class is refused rather than read.
			in.accept(BizResponse.class.getName(), ResponseMessage.class.getName());
			BizResponse bizResponse = (BizResponse)in.getObject();
			out.write(bizResponse);
			return true;
		}
		return false;
	}

}
