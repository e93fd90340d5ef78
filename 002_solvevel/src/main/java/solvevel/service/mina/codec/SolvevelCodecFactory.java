/*
 * Supplies MINA with a matched codec pair chosen by side: the sender encodes BizMessage requests
 * and decodes ResponseMessage replies, the receiver does the reverse. Every session gets the same
 * two instances.
 */
package solvevel.service.mina.codec;

import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFactory;
import org.apache.mina.filter.codec.ProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolEncoder;

public class SolvevelCodecFactory implements ProtocolCodecFactory {

	/**
	 * 서버 또는 클라이언트 여부(default server)
	 */
	private boolean isSender = false;
	private ProtocolEncoder encoder;
	private ProtocolDecoder decoder;

	/**
	 * Rebuilds both codecs for the new side, replacing the pair the constructor made.
	 */
	public void setIsSender(boolean isSender) {
		this.isSender = isSender;
		encoder = isSender ? new RequestEncoder() : new ResponseEncoder();
		decoder = isSender ? new ResponseDecoder() : new RequestDecoder();
	}

	public SolvevelCodecFactory() {
		// The field initializer has already run, so isSender is false here and this constructor
		// always builds the receiving pair.
		if (isSender) {
			encoder = new RequestEncoder();
			decoder = new ResponseDecoder();
		} else {
			encoder = new ResponseEncoder();
			decoder = new RequestDecoder();
		}
	}

	public SolvevelCodecFactory(boolean isSender) {
		if (isSender) {
			encoder = new RequestEncoder();
			decoder = new ResponseDecoder();
		} else {
			encoder = new ResponseEncoder();
			decoder = new RequestDecoder();
		}
	}

	public ProtocolDecoder getDecoder() throws Exception {
		return decoder;
	}

	public ProtocolEncoder getEncoder() throws Exception {
		return encoder;
	}

	@Override
	public ProtocolEncoder getEncoder(IoSession session) throws Exception {
		return encoder;
	}

	@Override
	public ProtocolDecoder getDecoder(IoSession session) throws Exception {
		return decoder;
	}

}
