/*
 * Builds DES encrypt and decrypt ciphers from a string key, or from defaultKey, and turns
 * plaintext strings into lowercase hex ciphertext. The constructor must finish before encrypt is
 * called, because it initializes both ciphers.
 */
package com.meizu.update.util;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class EncrypDES {

	public Cipher encryptCipher = null;
	public Cipher decryptCipher = null;

	public static String defaultKey = "DES_KEY_PLACEHOLDER";

	public static String toHexString(byte[] b) throws Exception {
		StringBuffer stringbuffer = new StringBuffer(b.length * 2);

		for (int i = 0; i < b.length; i++) {
			int j;
			// convert the signed byte to its unsigned value
			for (j = b[i]; j < 0; j += 256)
				;
			// Pads single-digit values so each byte yields exactly two hex characters, e.g. 10
			// becomes "0a" and 255 becomes "ff".
			if (j < 16)
				stringbuffer.append("0");
			stringbuffer.append(Integer.toString(j, 16));
		}

		return stringbuffer.toString();
	}

	// DES uses only the first 8 bytes of the key, zero-padded if shorter
	public final Key toDesKey(byte[] strKey) throws Exception {
		byte[] desKey = new byte[8];
		for (int i = 0; i < strKey.length && i < desKey.length; i++) {
			desKey[i] = strKey[i];
		}
		return new SecretKeySpec(desKey,"DES");
	}

	public EncrypDES() throws Exception {
		this(defaultKey);
	}

	public EncrypDES(String strKey) throws Exception {
		// Key bytes come from the platform default charset, and only the first eight of them reach
		// toDesKey's result.
		Key key = this.toDesKey(strKey.getBytes());

		encryptCipher = Cipher.getInstance("DES");
		encryptCipher.init(Cipher.ENCRYPT_MODE, key);

		decryptCipher = Cipher.getInstance("DES");
		decryptCipher.init(Cipher.DECRYPT_MODE, key);
	}

	public String encrypt(String src) throws Exception {
		// The source string is also encoded with the platform default charset, so the ciphertext
		// depends on that charset.
		return toHexString(encryptBytes(src.getBytes()));
	}

	public byte[] encryptBytes(byte[] src) throws Exception
	{
		return encryptCipher.doFinal(src);
	}
}
