// Stand-in for the AdMob listener base class, written for this project from its callers: the four
// callbacks, doing nothing.
package com.admob.android.ads;

public class SimpleAdListener {

	public void onFailedToReceiveAd(AdView adView) {
	}

	public void onFailedToReceiveRefreshedAd(AdView adView) {
	}

	public void onReceiveAd(AdView adView) {
	}

	public void onReceiveRefreshedAd(AdView adView) {
	}
}
