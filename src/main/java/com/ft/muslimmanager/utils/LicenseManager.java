/*
 * Keeps the app's license as static state loaded from LicenseDBAdapter and offers checks, updates
 * and activation on it. init must run before isValid, getLicense or updateLicense, as it sets the
 * adapter and copies the license the adapter fills in. Activation compares a serial derived from a
 * device id with the license's UUID; on a match the license is enabled and saved, stored events
 * are cleared and the main screen is restarted.
 */
package com.ft.muslimmanager.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.ft.muslimmanager.PrayerManager;
import com.ft.muslimmanager.database.LicenseDBAdapter;
import com.ft.muslimmanager.dialog.BuyNotification;
import com.ft.muslimmanager.entities.License;

public class LicenseManager {
	static LicenseDBAdapter adapter ;
	static License license = null;
	static Dialog buyNotification = null;
	public static String ADDVERSION = "AdVersion";
	public static boolean adEnabled = false;
	
	public static void init(Context context){
		adapter = LicenseDBAdapter.singleton(context);
		// getLicense fills the adapter's static license field, which is read on the next line.
		adapter.getLicense();
		license = LicenseDBAdapter.license;		
		buyNotification = new BuyNotification(context);
	}
	
	
	public static void updateLicense(License l){
		adapter.updateEntry(l);
	}
	
	public static License getLicense(){
		return license;
	}
	
	
	public static boolean isValid(){		
		return license.isValid();
	}
	
	public static String generateDeviceId(Context context){
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		
		// Concatenating with an empty string turns a null value into the text "null" rather than
		// failing.
		String tmDevice = "" + tm.getDeviceId();
		String tmSerial = ""+ tm.getSimSerialNumber();
		String androidId = "" + Settings.Secure.getString(context.getContentResolver(),Settings.Secure.ANDROID_ID); 
		return SimpleCrypto.generateAppId(tmDevice, tmSerial, androidId);
	}
	
	
	public static void showBuyOption(Context context){
		// Creates the dialog here if init has not run yet.
		if(buyNotification == null)
			buyNotification = new BuyNotification(context);
		buyNotification.show();	
	}
	
	
	public static boolean activate(License license,Context context,String deviceID){
		try {
			String serialNumber = SimpleCrypto.generateSerialKey(deviceID);
			String UUID = license.getUUID();
			if(serialNumber.equals(UUID)){
				licenseActivation(license, context);
				return true;
			}else
				return false;
		}catch (Exception e){}
		return false;
	}
	
	
	private static  void licenseActivation(License license,Context context){
		license.setEnabled(License.LICENCE_ENABLED);
		LicenseManager.updateLicense(license);
		EventManager.deleteAll(context.getContentResolver());
		Intent intent = new Intent(context,PrayerManager.class);
		// NEW_TASK lets a non-activity context start the screen; CLEAR_TOP drops activities above
		// an existing instance.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
		
	}
}
