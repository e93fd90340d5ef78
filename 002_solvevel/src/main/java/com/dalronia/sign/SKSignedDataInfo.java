/*
 * Plain public-field holder grouping signed data, plaintext, status, error text and signer
 * details.
 */
package com.dalronia.sign;

public class SKSignedDataInfo 
{   	
	public byte[] signed_data;
	public byte opcode;
	public int status_flag;
	public byte[] plaintext;
	public String errmsg;
	public String signer_dn;
	public String sid;
	public String Certificate;
	public byte[] publickey;
}
