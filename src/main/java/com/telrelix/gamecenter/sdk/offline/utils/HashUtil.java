/*
 * Produces the MD5 digest of a string's UTF-8 bytes as text; null text throws.
 */
package com.telrelix.gamecenter.sdk.offline.utils;

import java.security.MessageDigest;

public class HashUtil {
	/** UTF-8字节的MD5，32位小写十六进制 */
	public static String hash(String text) throws Exception {
		byte[] digest = MessageDigest.getInstance("MD5").digest(
				text.getBytes("UTF-8"));
		StringBuilder sb = new StringBuilder();
		for (byte b : digest) {
			// b & 0xff turns the signed byte into 0..255, so -1 prints as ff rather than ffffffff,
			// and %02x pads 10 to 0a.
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.toString();
	}
}
