/*
 * Hashes a whole file in memory with MD5 and returns the digest as hex text.
 */
package be.velledex.dsignscore.utils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * File hashes
 */
public class HashUtil {
	/**
	 * MD5 of a file's contents as lower-case hex
	 */
	public static String md5File(File file) throws IOException, NoSuchAlgorithmException {
		byte[] digest = MessageDigest.getInstance("MD5").digest(Files.readAllBytes(file.toPath()));
		StringBuilder hex = new StringBuilder();
		for (byte b : digest) {
			// %02x pads each byte to two characters, so the result is always 32 long.
			hex.append(String.format("%02x", b));
		}
		return hex.toString();
	}
}
