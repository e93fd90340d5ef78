/*
 * Checks SignHelper's sign and verify on bytes and on text, and the signing step inside
 * MessageHandler. The byte form throws on failure with "Signing Fail!!" or "Verifying Fail!!". The
 * text form with flag "Y" returns "" on failure; any other flag, or null, passes the text through
 * unchanged. For a user who signs, compresses and encrypts, the content is compressed, then
 * signed, then ARIA-encrypted, and decodeMessage removes all three layers.
 */
package solvevel;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import solvevel.dto.message.BizMessage;
import solvevel.dto.user.UserInfoDM;
import solvevel.service.message.MessageHandler;
import solvevel.utils.CipherUtil;
import solvevel.utils.CompressUtil;
import solvevel.utils.SignHelper;

/** SignHelper's Unix paths through the stand-in libSKJniCert.so and SKVerifyc (stubs/). */
class SignHelperTest {

	static final String DN = "CN=signer01,OU=test,O=solvevel,C=KR";
	static final String TEXT = "주문 order 0001 한글 텍스트 line\n두번째 줄 second line\n";
	static final String ASCII = "order 0001;qty=3;note=plain text";

	@TempDir
	Path dir;

	@Test
	void signAndVerifyBytes() throws Exception {
		byte[] data = TEXT.getBytes(StandardCharsets.UTF_8);
		// sign takes the signer DN and its password; verify takes a host and a port in their
		// place.
		byte[] signed = SignHelper.sign(DN, "pw", data);
		assertArrayEquals(data, SignHelper.verify("localhost", 7000, signed));
		// Bytes that were never signed make the byte form of verify throw with "Verifying Fail!!".
		assertEquals("Verifying Fail!!", assertThrows(Exception.class, () -> SignHelper.verify("localhost", 7000, data)).getMessage());
	}

	@Test
	void signAndVerifyTextWithFlag() throws Exception {
		String signed = SignHelper.sign(DN, "pw", ASCII, "Y");
		assertNotEquals(ASCII, signed);
		// The signing flag is "Y" and the verifying flag is lower-case "y", and the test expects
		// both to be honoured.
		assertEquals(ASCII, SignHelper.verify("localhost", 7000, signed, "y"));
		// Unsigned text under "Y" gives "" instead of an exception.
		assertEquals("", SignHelper.verify("localhost", 7000, ASCII, "Y"));
		// "N", "" and null all skip the operation, so even the signed text comes back from verify
		// unchanged.
		for (String flag : new String[] { "N", "", null }) {
			assertEquals(ASCII, SignHelper.sign(DN, "pw", ASCII, flag));
			assertEquals(signed, SignHelper.verify("localhost", 7000, signed, flag));
		}
	}

	@Test
	void noSignerDnFails() throws Exception {
		// An empty or null DN makes byte signing throw, while text signing with "Y" returns "".
		for (String dn : new String[] { "", null }) {
			assertEquals("Signing Fail!!", assertThrows(Exception.class, () -> SignHelper.sign(dn, "pw", new byte[] { 1, 2 })).getMessage());
			assertEquals("", SignHelper.sign(dn, "pw", ASCII, "Y"));
		}
	}

	/**
	 * Version "3.1" selects ARIA when encrypt is on. The sign fields supply the DN and password
	 * for signing, and the host and port that verification uses.
	 */
	static UserInfoDM signer(boolean compressAndEncrypt) {
		UserInfoDM u = new UserInfoDM();
		u.setUserid("u01");
		u.setPasswd("pw-1234");
		u.setVersion("3.1");
		u.setSign(true);
		u.setCompress(compressAndEncrypt);
		u.setEncrypt(compressAndEncrypt);
		u.setSignerdn(DN);
		u.setSignpasswd("sign-pw");
		u.setVdemonip("localhost");
		u.setVdemonport(7000);
		return u;
	}

	@Test
	void messageHandlerSigns() throws Exception {
		File file = Files.writeString(dir.resolve("u01.BIZ.0001.txt"), TEXT).toFile();
		UserInfoDM alone = signer(false);
		BizMessage m = MessageHandler.file2BizMessage(alone, file);
		// With signing only, the content is the signed plain text, with no compression layer.
		assertArrayEquals(TEXT.getBytes(), SignHelper.verify("localhost", 7000, m.getFileContent()));
		MessageHandler.decodeMessage(alone, m);
		assertEquals(TEXT, m.getFileContent2String());

		UserInfoDM all = signer(true);
		m = MessageHandler.file2BizMessage(all, file);
		// The layers from the outside in are ARIA encryption, then the signature, then the
		// GZIP-compressed text.
		byte[] signed = CipherUtil.decryptARIA(m.getFileContent(), "pw-1234");
		assertArrayEquals(TEXT.getBytes(), CompressUtil.getDeCompressedByte(SignHelper.verify("localhost", 7000, signed)));
		MessageHandler.decodeMessage(all, m);
		assertEquals(TEXT, m.getFileContent2String());

		all.setSignerdn("");
		// A signing user with an empty DN must make file2BizMessage throw IllegalStateException.
		assertThrows(IllegalStateException.class, () -> MessageHandler.file2BizMessage(all, file));
	}
}
