/*
 * Encrypts and decrypts strings with AES and a key made from a seed string. encryptAes returns the
 * cipher bytes as Base64 text, and decryptAes undoes those steps in reverse order. A value
 * encrypted with one seed decrypts only with the same seed.
 */
package jp.co.lorrara.networkconnectivity.lib.util;

import android.util.Base64;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public final class AesCrypto {

	public static String encryptAes(String seed, String cleartext)
			throws InvalidKeyException, NoSuchAlgorithmException,
			BadPaddingException, IllegalBlockSizeException,
			NoSuchPaddingException {
		// The seed's bytes in the platform default charset are used directly as the key, so
		// cipher.init throws InvalidKeyException unless they are 16, 24 or 32 bytes long.
		byte[] rawKey = seed.getBytes();
		byte[] result = cleartext.getBytes();
		SecretKeySpec keySpec = new SecretKeySpec(rawKey, "AES");
		Cipher cipher = Cipher.getInstance("AES");
		cipher.init(Cipher.ENCRYPT_MODE, keySpec);
		byte[] enc = cipher.doFinal(result);
		// Base64.DEFAULT inserts line breaks into long output, and decryptAes decodes with the
		// same flag, which accepts them.
		String encrypt = Base64.encodeToString(enc, Base64.DEFAULT);
		return encrypt;
	}
	
	public static String decryptAes(String seed, String encrypted)
			throws InvalidKeyException, NoSuchAlgorithmException,
			BadPaddingException, IllegalBlockSizeException,
			NoSuchPaddingException {
		byte[] enc = Base64.decode(encrypted.getBytes(), Base64.DEFAULT);
		byte[] rawKey = seed.getBytes();

		SecretKeySpec skeySpec = new SecretKeySpec(rawKey, "AES");
		Cipher cipher = Cipher.getInstance("AES");
		cipher.init(Cipher.DECRYPT_MODE, skeySpec);
		byte[] decrypted = cipher.doFinal(enc);
		// The plaintext bytes are decoded with the platform default charset, which matches the
		// getBytes call in encryptAes on the same device.
		return new String(decrypted);
	}

}
