package com.ft.muslimmanager.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Deterministic digests that name a device (the app id) and the serial key that a licence for
 * that app id carries.
 */
public class SimpleCrypto {

	public static String generateAppId(String device, String serial, String androidId) {
		return digest(device + "|" + serial + "|" + androidId).substring(0, 12);
	}

	public static String generateSerialKey(String deviceId) {
		return digest("serial|" + deviceId);
	}

	private static String digest(String text) {
		try {
			byte[] hash = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
			StringBuilder hex = new StringBuilder();
			for (byte b : hash)
				hex.append(String.format("%02X", b));
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			// every Java platform has SHA-256
			throw new IllegalStateException(e);
		}
	}
}
