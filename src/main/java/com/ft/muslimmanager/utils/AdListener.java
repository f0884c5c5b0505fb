/*
 * Turns ad view callbacks into handler messages that carry one of PublishAd's state strings under
 * the key RECD_ADD, and records the last known connectivity in VARIABLE. A received ad, first or
 * refreshed, sends the ad state and marks the network as on. A failure probes the network with an
 * HTTP request: no 200 reply sends the no-internet state and marks it off, otherwise the no-ad
 * state is sent. Messages go straight to handleMessage, so handler code runs on the callback's
 * thread.
 */
package com.ft.muslimmanager.utils;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.admob.android.ads.SimpleAdListener;
import com.ft.muslimmanager.VARIABLE;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class AdListener extends SimpleAdListener{
	public static String RECD_ADD = "RecAd";
	Handler handler;
	
	
	public AdListener(Handler h){
		handler=h;
	}
	
	@Override
	public void onFailedToReceiveAd(com.admob.android.ads.AdView adView) {		
		super.onFailedToReceiveAd(adView);
		if(!isInternetOn()){
			handler.handleMessage(createMessage(PublishAd.STATE_NOINTERNET));
			VARIABLE.setInternetOn(false);
		}else	handler.handleMessage(createMessage(PublishAd.STATE_NOAD));
	}
	
	@Override
	public void onFailedToReceiveRefreshedAd(com.admob.android.ads.AdView adView) {
		super.onFailedToReceiveRefreshedAd(adView);
		if(!isInternetOn()){
			handler.handleMessage(createMessage(PublishAd.STATE_NOINTERNET));
			VARIABLE.setInternetOn(false);
		}else	
			handler.handleMessage(createMessage(PublishAd.STATE_NOAD));
	}
	
	@Override
	public void onReceiveAd(com.admob.android.ads.AdView adView) {
		super.onReceiveAd(adView);
		handler.handleMessage(createMessage(PublishAd.STATE_AD));
		VARIABLE.setInternetOn(true);
	}
	
	@Override
	public void onReceiveRefreshedAd(com.admob.android.ads.AdView adView) {
		super.onReceiveRefreshedAd(adView);
		handler.handleMessage(createMessage(PublishAd.STATE_AD));
		VARIABLE.setInternetOn(true);
	}
	
	
	public Message createMessage(String state){
		Message m = new Message();
		Bundle b = new Bundle();
		b.putString(RECD_ADD , state);
		m.setData(b);
		return m;
	}
	
	/**
	 * Gives true only for a 200 response code; any other code, a malformed URL or an I/O error
	 * such as the five-second connect timeout gives false. The request blocks the thread that
	 * calls it.
	 */
	public boolean isInternetOn() {
	
	    try {
	        URL url = new URL("http://r.admob.com/ad_source.php");
	        HttpURLConnection urlc = (HttpURLConnection) url.openConnection();
	        urlc.setConnectTimeout(5000);
	        urlc.connect();
	        if (urlc.getResponseCode() == 200) {
	            return true;
	        }
	        else
	            return false;
	    } catch (MalformedURLException e1) {
	        return false;
	    } catch (IOException e) {
	        return false;
	    }
	}
}
