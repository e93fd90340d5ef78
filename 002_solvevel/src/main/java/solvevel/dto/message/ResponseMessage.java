/*
 * The reply that the MINA response codecs (ResponseEncoder, ResponseDecoder) carry back to the
 * sender of a BizMessage. They write it whole with IoBuffer.putObject, hence Serializable; no
 * caller reads anything from it but its arrival.
 */
package solvevel.dto.message;

import java.io.Serializable;

public class ResponseMessage implements Serializable {

	private static final long serialVersionUID = -6385148205930167412L;
}
