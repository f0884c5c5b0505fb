/*
 * A thread that hands its handler to setInternetState when run, and builds a message with the same
 * key AdListener uses and PublishAd's no-internet state, so one handler can read both.
 */
package com.ft.muslimmanager.utils;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

public class CheckInternet extends Thread{
	Handler handler;
	
	public static String STATE_NOINTERNET = "NO";
	public static String KEY_INTERNET = "INTERNET";

	public CheckInternet(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		setInternetState(handler);
	}

	public void setInternetState(Handler handler) {
		
	}

	public Message createMessage() {
		Message m = new Message();
		Bundle b = new Bundle();
		b.putString(AdListener.RECD_ADD,PublishAd.STATE_NOINTERNET);
		m.setData(b);
		return m;
	}
}
