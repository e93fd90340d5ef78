/*
 * STAND-IN for the signing vendor's SKVerifyc (com.dalronia.sign), the client of its signature
 * verification daemon, which can't be had here. It checks the plain signed envelope that the
 * stand-in native library SKJniCert (stubs/) makes, locally: the daemon address is not contacted.
 *
 * Envelope (what SignDataJNI returns), all lengths unsigned 32-bit big-endian:
 *   bytes 0-3   magic "0SKE" (0x30 0x53 0x4B 0x45; the leading 0x30 makes the B2X text start
 *               with '3' and the B2P text with 'M', the first characters CertManager tests for)
 *   bytes 4-7   n, the length of the signer DN
 *   n bytes     the signer DN, UTF-8
 *   4 bytes     m, the length of the data
 *   m bytes     the data
 *   and nothing after it (total length 12 + n + m).
 * Text forms: B2X is the envelope in hexadecimal digits (X2B reads either case); B2P is the
 * envelope in standard Base64 (RFC 4648 alphabet with '=' padding, no line breaks), P2B reads it.
 *
 * verifySignExt accepts the envelope in signed_data as raw bytes (SignHelper's byte path) or as the
 * bytes of its B2P text (SignHelper's String path). On an envelope it sets plaintext (the data),
 * signer_dn, status_flag 0 and errmsg "" and returns 0. For data that is no envelope it returns 1
 * with status_flag 1 and errmsg saying why.
 */
package com.dalronia.sign;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

public class SKVerifyc
{
	private static final byte[] MAGIC = { 0x30, 0x53, 0x4B, 0x45 };

	public int verifySignExt(String sDemonIp, int nDemonPort, SKSignedDataInfo info, SKVerifyExtInfo ext)
	{
		byte[] envelope = info.signed_data;
		if (envelope != null && !startsWithMagic(envelope)) {
			envelope = fromBase64(envelope);
		}
		if (envelope == null || !startsWithMagic(envelope)) {
			return notVerified(info, "not a signed envelope");
		}
		ByteBuffer in = ByteBuffer.wrap(envelope, MAGIC.length, envelope.length - MAGIC.length);
		byte[] dn = readField(in);
		byte[] data = dn == null ? null : readField(in);
		if (data == null || in.hasRemaining()) {
			return notVerified(info, "malformed signed envelope");
		}
		info.plaintext = data;
		info.signer_dn = new String(dn, StandardCharsets.UTF_8);
		info.status_flag = 0;
		info.errmsg = "";
		return 0;
	}

	private static boolean startsWithMagic(byte[] b)
	{
		return b.length >= MAGIC.length && Arrays.equals(Arrays.copyOf(b, MAGIC.length), MAGIC);
	}

	/** the envelope from its B2P text, or null when the bytes are no Base64 */
	private static byte[] fromBase64(byte[] text)
	{
		try {
			return Base64.getDecoder().decode(text);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	/** one length-prefixed field, or null when the envelope is too short for it */
	private static byte[] readField(ByteBuffer in)
	{
		if (in.remaining() < 4) {
			return null;
		}
		long length = in.getInt() & 0xFFFFFFFFL;
		if (length > in.remaining()) {
			return null;
		}
		byte[] field = new byte[(int) length];
		in.get(field);
		return field;
	}

	private static int notVerified(SKSignedDataInfo info, String message)
	{
		info.plaintext = null;
		info.signer_dn = null;
		info.status_flag = 1;
		info.errmsg = message;
		return 1;
	}
}
