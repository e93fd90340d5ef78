/*
 * Encrypts and decrypts message content with the user's password for MessageHandler. encrypt and
 * decrypt use the JDK's AES in GCM mode: the key is the SHA-256 digest of the password (UTF-8),
 * and each output starts with its random 12-byte IV, so a wrong password or altered data fails
 * the tag check. encryptARIA and decryptARIA hand on to ARIA.doFinal (256-bit key rolled from the
 * password bytes, PKCS7 padding).
 */
package solvevel.utils;

import com.googlecode.gwt.crypto.bouncycastle.InvalidCipherTextException;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import kr.re.nsri.aria.ARIA;

public class CipherUtil {

	private static final String TRANSFORMATION = "AES/GCM/NoPadding";
	private static final int IV_LENGTH = 12;
	private static final int TAG_BITS = 128;

	private static final SecureRandom random = new SecureRandom();

	public static byte[] encrypt(byte[] data, String passwd) throws GeneralSecurityException {
		byte[] iv = new byte[IV_LENGTH];
		random.nextBytes(iv);
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(Cipher.ENCRYPT_MODE, key(passwd), new GCMParameterSpec(TAG_BITS, iv));
		byte[] encrypted = cipher.doFinal(data);
		byte[] result = Arrays.copyOf(iv, IV_LENGTH + encrypted.length);
		System.arraycopy(encrypted, 0, result, IV_LENGTH, encrypted.length);
		return result;
	}

	public static byte[] decrypt(byte[] data, String passwd) throws GeneralSecurityException {
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(Cipher.DECRYPT_MODE, key(passwd), new GCMParameterSpec(TAG_BITS, data, 0, IV_LENGTH));
		return cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH);
	}

	public static byte[] encryptARIA(byte[] data, String passwd) throws InvalidKeyException, InvalidCipherTextException {
		return ARIA.doFinal(ARIA.ENCRYPT_MODE, data, ARIA.ARIA256, passwd.getBytes(StandardCharsets.UTF_8));
	}

	public static byte[] decryptARIA(byte[] data, String passwd) throws InvalidKeyException, InvalidCipherTextException {
		return ARIA.doFinal(ARIA.DECRYPT_MODE, data, ARIA.ARIA256, passwd.getBytes(StandardCharsets.UTF_8));
	}

	private static SecretKeySpec key(String passwd) throws GeneralSecurityException {
		byte[] digest = MessageDigest.getInstance("SHA-256").digest(passwd.getBytes(StandardCharsets.UTF_8));
		return new SecretKeySpec(digest, "AES");
	}
}
