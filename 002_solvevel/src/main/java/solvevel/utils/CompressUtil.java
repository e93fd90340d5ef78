/*
 * Compresses and decompresses message content with GZIP (java.util.zip) for MessageHandler.
 */
package solvevel.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class CompressUtil {

	/**
	 * @param data 원본 byte[]
	 * @return 압축 byte[]
	 */
	public static byte[] getCompressedByte(byte[] data) throws IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		OutputStream out = new GZIPOutputStream(baos);
		try {
			out.write(data);
		} finally {
			out.close();
		}
		return baos.toByteArray();
	}

	/**
	 * @param data 압축 byte[]
	 * @return 압축 해제 byte[]; data that is no GZIP stream throws IOException
	 */
	public static byte[] getDeCompressedByte(byte[] data) throws IOException {
		InputStream in = new GZIPInputStream(new ByteArrayInputStream(data));
		try {
			return in.readAllBytes();
		} finally {
			in.close();
		}
	}
}
