/*
 * Supplies a MINA codec pair whose direction depends on the side of the connection: a client
 * encodes BizRequest and decodes BizResponse, while the other side does the reverse. Each factory
 * holds one encoder and one decoder and hands the same instances to every session.
 */
package velrimex.common.connect.codec;

import velrimex.common.connect.request.BizRequestDecoder;
import velrimex.common.connect.request.BizRequestEncoder;
import velrimex.common.connect.response.BizResponseDecoder;
import velrimex.common.connect.response.BizResponseEncoder;

import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFactory;
import org.apache.mina.filter.codec.ProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolEncoder;

public class BizCodecFactory implements ProtocolCodecFactory {

    /** True : session is socket, False : session is Acceptor */
    private boolean isClient;
    /**
     * Replaces both codecs to match the given side, so calling this after the no-argument
     * constructor is what turns a factory into a client one.
     */
    public void setIsClient(boolean isClient) {
        this.isClient = isClient;
        encoder = isClient ? new BizRequestEncoder() : new BizResponseEncoder();
        decoder = isClient ? new BizResponseDecoder() : new BizRequestDecoder();
    }

    /** protocol encoder */
    private ProtocolEncoder encoder;
    /** protocol decoder */
    private ProtocolDecoder decoder;


    /**
     * isClient still holds its default false here, so this constructor always builds the
     * server-side pair.
     */
    public BizCodecFactory() {
        if (isClient) {
            encoder = new BizRequestEncoder();
            decoder = new BizResponseDecoder();
        } else {
            encoder = new BizResponseEncoder();
            decoder = new BizRequestDecoder();
        }
    }

    public BizCodecFactory(boolean isClient) {
        if (isClient) {
            encoder = new BizRequestEncoder();
            decoder = new BizResponseDecoder();
        } else {
            encoder = new BizResponseEncoder();
            decoder = new BizRequestDecoder();
        }
    }


    public ProtocolDecoder getDecoder() throws Exception {
        return decoder;
    }

    public ProtocolEncoder getEncoder() throws Exception {
        return encoder;
    }

    /**
     * The session is ignored; every session gets the codec chosen at construction or by
     * setIsClient.
     */
    public ProtocolEncoder getEncoder(IoSession session) throws Exception {
        return encoder;
    }

    public ProtocolDecoder getDecoder(IoSession session) throws Exception {
        return decoder;
    }

}
