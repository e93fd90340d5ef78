/*
 * The response that the velrimex codecs (BizResponseEncoder, BizResponseDecoder) carry: the same
 * reply as solvevel's ResponseMessage under the velrimex name.
 */
package velrimex.common.connect.response;

import solvevel.dto.message.ResponseMessage;

public class BizResponse extends ResponseMessage {

	private static final long serialVersionUID = -1937270851246371390L;
}
