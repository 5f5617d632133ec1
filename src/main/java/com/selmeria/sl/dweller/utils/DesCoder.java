package com.selmeria.sl.dweller.utils;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES 加密：上传体检数据的 WebService 要求 request 参数为 DES 密文。
 * <p>
 * 算法 DES/ECB/PKCS5Padding；明文和密钥都取 UTF-8 字节，密钥取前8个字节（DESKeySpec）；
 * 密文以标准 Base64（不换行）返回。
 */
public class DesCoder {
	private static final Charset UTF8 = Charset.forName("UTF-8");
	private static final String TRANSFORMATION = "DES/ECB/PKCS5Padding";

	/**
	 * 用 key 对 data 做 DES 加密。
	 *
	 * @return Base64 密文；data 为 null 或密钥不足8字节等失败时返回 null
	 */
	public static String desCrypto(String data, String key) {
		if (data == null || key == null) {
			return null;
		}
		try {
			// DESKeySpec uses only the first 8 key bytes and throws when there are fewer. That
			// exception is caught below and yields null.
			DESKeySpec keySpec = new DESKeySpec(key.getBytes(UTF8));
			SecretKey secretKey = SecretKeyFactory.getInstance("DES").generateSecret(keySpec);
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.ENCRYPT_MODE, secretKey);
			byte[] encrypted = cipher.doFinal(data.getBytes(UTF8));
			// NO_WRAP keeps line breaks out of the request parameter.
			return Base64.encodeToString(encrypted, Base64.NO_WRAP);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
