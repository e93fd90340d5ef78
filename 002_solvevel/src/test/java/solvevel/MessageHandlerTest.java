/*
 * Checks how MessageHandler turns a file, a string or a byte array into a BizMessage and back.
 * With no user, the content is only GZIP-compressed. With a user who has compress and encrypt set,
 * it is compressed and then encrypted, by ARIA or by the JDK AES cipher depending on the user's
 * version, and decodeMessage undoes both steps. The tests unwrap the content by hand with
 * CompressUtil and CipherUtil to pin down the order of the layers. They also cover refused input,
 * UTF-8 truncation by character and UserInfoManager's keying.
 */
package solvevel;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import solvevel.dto.message.BizMessage;
import solvevel.dto.user.UserInfoDM;
import solvevel.dto.user.UserInfoManager;
import solvevel.service.message.MessageHandler;
import solvevel.utils.ByteUtils;
import solvevel.utils.CipherUtil;
import solvevel.utils.CompressUtil;

class MessageHandlerTest {

	/**
	 * Korean and ASCII text over two lines with a trailing newline, so a decode that lost
	 * multi-byte characters or the final line break fails the equality checks.
	 */
	static final String TEXT = "주문 order 0001 한글 텍스트 line\n두번째 줄 second line\n";

	@TempDir
	Path dir;

	/**
	 * Both compress and encrypt are on, so the content always goes through both layers; only the
	 * version and the password vary between callers.
	 */
	static UserInfoDM user(String version, String passwd) {
		UserInfoDM u = new UserInfoDM();
		u.setUserid("u01");
		u.setGroup("g1");
		u.setPasswd(passwd);
		u.setVersion(version);
		u.setCompress(true);
		u.setEncrypt(true);
		return u;
	}

	/**
	 * decodeMessage rewrites m's content in place; the decoded content is then read back as a
	 * string.
	 */
	static String decoded(UserInfoDM user, BizMessage m) throws Exception {
		MessageHandler.decodeMessage(user, m);
		return m.getFileContent2String();
	}

	@Test
	void noUserCompressesOnly() throws Exception {
		File file = Files.writeString(dir.resolve("u01.BIZ.0001.txt"), TEXT).toFile();
		// A null user is accepted, and the expected bizName is taken from the middle part of the
		// file name "u01.BIZ.0001.txt".
		BizMessage m = MessageHandler.file2BizMessage(null, file);
		assertEquals("BIZ", m.getBizName());
		assertEquals("u01.BIZ.0001.txt", m.getFileName());
		// Decompressing alone restores the original bytes, so with no user nothing is encrypted.
		assertArrayEquals(TEXT.getBytes(), CompressUtil.getDeCompressedByte(m.getFileContent()));
		assertEquals(TEXT, decoded(null, m));
		assertEquals(TEXT, decoded(null, MessageHandler.string2BizMessage(null, TEXT, "u01.BIZ.2.txt")));
		assertEquals(TEXT, decoded(null, MessageHandler.byte2BizMessage(null, TEXT.getBytes(), "u01.BIZ.3.txt")));
	}

	@Test
	void compressAndEncryptByVersion() throws Exception {
		File file = Files.writeString(dir.resolve("u01.BIZ.0002.txt"), TEXT).toFile();
		// "3.1" takes ARIA, "2.0" the JDK cipher
		UserInfoDM aria = user("3.1", "pw-1234");
		BizMessage m = MessageHandler.file2BizMessage(aria, file);
		assertEquals("u01", m.getId());
		// Decrypting first and then decompressing restores the text, which shows that encoding
		// compresses before it encrypts.
		assertArrayEquals(TEXT.getBytes(), CompressUtil.getDeCompressedByte(CipherUtil.decryptARIA(m.getFileContent(), "pw-1234")));
		assertEquals(TEXT, decoded(aria, m));

		// a later major version takes ARIA too, with or without a minor part
		for (String version : List.of("4.0", "4")) {
			// Both "4.0" and "4" count as later than "3.1", so both must come out readable by
			// decryptARIA.
			m = MessageHandler.byte2BizMessage(user(version, "pw-1234"), TEXT.getBytes(), "u01.BIZ.0005.txt");
			assertArrayEquals(TEXT.getBytes(), CompressUtil.getDeCompressedByte(CipherUtil.decryptARIA(m.getFileContent(), "pw-1234")), version);
		}

		UserInfoDM jdk = user("2.0", "pw-1234");
		m = MessageHandler.string2BizMessage(jdk, TEXT, "u01.BIZ.0003.txt");
		// Version "2.0" output must be readable by CipherUtil.decrypt, the AES-GCM path.
		assertArrayEquals(TEXT.getBytes(), CompressUtil.getDeCompressedByte(CipherUtil.decrypt(m.getFileContent(), "pw-1234")));
		assertEquals(TEXT, decoded(jdk, m));
	}

	@Test
	void wrongPasswordFailsToDecode() {
		for (String version : List.of("3.1", "2.0")) {
			BizMessage m = MessageHandler.byte2BizMessage(user(version, "right"), TEXT.getBytes(), "u01.BIZ.0004.txt");
			// Any Exception is accepted, for both cipher paths, when the password differs from the
			// one used to encode.
			assertThrows(Exception.class, () -> MessageHandler.decodeMessage(user(version, "wrong"), m), version);
		}
	}

	@Test
	void blankDataAndMissingFileRefused() {
		// An empty string and an empty byte array are refused with different messages, and a
		// missing file is refused before anything is read.
		assertEquals("Data is Null or Blank String", assertThrows(IllegalStateException.class,
				() -> MessageHandler.string2BizMessage(null, "", "u01.BIZ.5.txt")).getMessage());
		assertEquals("Data is Null", assertThrows(IllegalStateException.class,
				() -> MessageHandler.byte2BizMessage(null, new byte[0], "u01.BIZ.5.txt")).getMessage());
		assertEquals("File Not Found", assertThrows(IllegalStateException.class,
				() -> MessageHandler.file2BizMessage(null, dir.resolve("none.BIZ.6.txt").toFile())).getMessage());
	}

	@Test
	void subByte4UTF8KeepsCharactersWhole() {
		String s = "a한b😀c";
		byte[] src = s.getBytes(StandardCharsets.UTF_8);
		// a multi-byte character counts two units of the limit
		String[] expected = { "", "a", "a한", "a한", "a한b", "a한b😀", "a한b😀", "a한b😀c", "a한b😀c" };
		for (int limit = 0; limit < expected.length; limit++) {
			assertEquals(expected[limit], new String(ByteUtils.subByte4UTF8(src, limit), StandardCharsets.UTF_8), "limit " + limit);
		}
	}

	@Test
	void userInfoManagerKeysUsersById() {
		UserInfoManager manager = new UserInfoManager();
		UserInfoDM a = user("2.0", "p");
		UserInfoDM b = user("2.0", "q");
		b.setGroup("g2");
		UserInfoDM c = user("2.0", "r");
		c.setUserid("u02");
		// u01 appears twice, and b comes after a in the list. The expected result is that b wins:
		// size is 2, get and getGroupId return b's entry and group, and remove returns the entry
		// it drops.
		manager.setUserInfo(List.of(a, c, b));
		assertEquals(2, manager.size());
		assertEquals(b, manager.get("u01"));
		assertEquals("g2", manager.getGroupId("u01"));
		assertEquals(c, manager.remove("u02"));
		assertEquals(1, manager.size());
	}
}
