/*
 * Computes a 32-character lowercase hex MD5 of a string.
 */
package com.evmevik.driver.util;

import java.security.MessageDigest;

/**
 * Hex MD5 helper; if the MD5 digest cannot be created it returns an empty string instead of
 * throwing.
 */
public class MD5Util {

	public static String getMD5(String val) {
		
		MessageDigest messageDigest = null;
		try {
			messageDigest = MessageDigest.getInstance("MD5");
		} catch (Exception e) {
			e.printStackTrace();
			// The empty string on this path lets callers use the result without handling an
			// exception.
			return "";
		}

		// Each char keeps only its low 8 bits, so the digest matches a byte-wise MD5 of the text
		// only for characters up to U+00FF.
		char[] charsByte = val.toCharArray();
		byte[] bytes = new byte[charsByte.length];
		for (int i = 0; i < charsByte.length; i++) {
			bytes[i] = (byte) charsByte[i];
		}
		byte[] md5Bytes = messageDigest.digest(bytes);
		StringBuffer hexValue = new StringBuffer();
		for (int i = 0; i < md5Bytes.length; i++) {
			// The 0xff mask maps negative bytes to 0-255, and the zero pad keeps each byte at two
			// hex digits, giving 32 characters.
			int val1 = ((int) md5Bytes[i]) & 0xff;
			// Example: byte 0x05 gives 5, padded to 05; byte -1 gives 255, written as ff.
			if (val1 < 16) {
				hexValue.append("0");
			}
			hexValue.append(Integer.toHexString(val1));
		}
		return hexValue.toString();
	}
}
