// Stand-in for the AdMob ad manager, written for this project from its callers: with no ads to
// load, the setting is ignored.
package com.admob.android.ads;

public class AdManager {

	public static void setAllowUseOfLocation(boolean allow) {
	}
}
