package com.ft.muslimmanager;

import android.content.Context;
import android.os.PowerManager;

/**
 * A single partial wake lock held while an alarm is handled.
 */
public class WakeLock {

	private static PowerManager.WakeLock wakeLock;

	public static void acquire(Context context) {
		release();
		PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "PrayerManager:alarm");
		wakeLock.acquire();
	}

	/**
	 * Harmless when no lock is held.
	 */
	public static void release() {
		if (wakeLock != null && wakeLock.isHeld())
			wakeLock.release();
		wakeLock = null;
	}
}
