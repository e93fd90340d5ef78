/*
 * The request that the velrimex codecs (BizRequestEncoder, BizRequestDecoder) carry: the same
 * message as solvevel's BizMessage under the velrimex name.
 */
package velrimex.common.connect.request;

import solvevel.dto.message.BizMessage;

public class BizRequest extends BizMessage {

	private static final long serialVersionUID = 4410328826137509624L;
}
