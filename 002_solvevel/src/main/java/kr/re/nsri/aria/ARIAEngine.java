/*
 * The ARIA block cipher engine that ARIA.doFinal drives block by block: built for a key size,
 * given the master key, its round keys set up, then 16-byte blocks encrypted or decrypted at
 * offsets. The cipher itself is BouncyCastle's ARIA engine.
 */
package kr.re.nsri.aria;

import java.security.InvalidKeyException;
import java.util.Arrays;

import org.bouncycastle.crypto.BlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;

public class ARIAEngine
{
	private final int keySize;
	private byte[] masterKey;
	private BlockCipher encryptEngine;
	private BlockCipher decryptEngine;

	/**
	 * @param keySize 128, 192 or 256 (bit)
	 * @throws InvalidKeyException any other key size
	 */
	public ARIAEngine(int keySize) throws InvalidKeyException {
		if (keySize != ARIA.ARIA128 && keySize != ARIA.ARIA192 && keySize != ARIA.ARIA256) {
			throw new InvalidKeyException("keySize=" + keySize);
		}
		this.keySize = keySize;
	}

	/**
	 * Takes the first keySize/8 bytes of mk; the round keys are set up by setupRoundKeys.
	 */
	public void setKey(byte[] mk) {
		masterKey = Arrays.copyOf(mk, keySize / 8);
	}

	public void setupRoundKeys() {
		encryptEngine = new org.bouncycastle.crypto.engines.ARIAEngine();
		encryptEngine.init(true, new KeyParameter(masterKey));
		decryptEngine = new org.bouncycastle.crypto.engines.ARIAEngine();
		decryptEngine.init(false, new KeyParameter(masterKey));
	}

	/**
	 * Encrypts the 16-byte block of in at inOffset into out at outOffset.
	 */
	public void encrypt(byte[] in, int inOffset, byte[] out, int outOffset) {
		encryptEngine.processBlock(in, inOffset, out, outOffset);
	}

	/**
	 * Decrypts the 16-byte block of in at inOffset into out at outOffset.
	 */
	public void decrypt(byte[] in, int inOffset, byte[] out, int outOffset) {
		decryptEngine.processBlock(in, inOffset, out, outOffset);
	}
}
