/*
 * Holds the three ad state strings that AdListener and CheckInternet put in handler messages, and
 * a thread type that stores a handler and an ad view.
 */
package com.ft.muslimmanager.utils;

import android.os.Handler;

import com.admob.android.ads.AdView;

public class PublishAd extends Thread{
	public static String STATE_NOAD = "NOAD";
	public static String STATE_AD = "AD";
	public static String STATE_NOINTERNET = "NOINTERNET";
	
	private Handler handler;
	private AdView ad;
	
	
	public PublishAd(Handler handler,AdView adView){
		this.handler = handler;
		ad = adView;
	}
	
	@Override
	public void run() {
	}
}
