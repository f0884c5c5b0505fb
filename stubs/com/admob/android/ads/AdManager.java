// Stand-in for the AdMob ad manager, written for this project from its callers: it only keeps the
// setting.
package com.admob.android.ads;

public class AdManager {

	private static boolean allowUseOfLocation;

	public static void setAllowUseOfLocation(boolean allow) {
		allowUseOfLocation = allow;
	}
}
