/*
 * Stores and reads the user's location choice in the shared preferences held by VARIABLE.settings:
 * whether the place is manual, the chosen place's text line, the latitude and longitude, and a
 * flag for the GPS listener. A single lazily created instance is shared. Manual setup parses the
 * place line with Location and also saves its coordinates, while GPS mode only clears the manual
 * flag. getCurrentLocation asks the system for the last known fix, and isLocationChanged compares
 * new coordinates with the saved ones at a precision of five characters of text.
 */
package com.ft.muslimmanager.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Criteria;
import android.location.LocationManager;
import android.widget.Toast;

import com.ft.android.utils.nongps.Location;
import com.ft.muslimmanager.CONSTANT;
import com.ft.muslimmanager.PrayerManager;
import com.ft.muslimmanager.VARIABLE;

import java.text.DecimalFormat;

public class MMLocationManager {
	public static final String SETTING_MANUAL = "IsManual";
	public static final String SETTING_LOCATION ="Location";
	public static final String SETTING_LISTENER = "gpsListener";
	
	private static MMLocationManager location = null;
	
	public static  MMLocationManager singleton(){
		if(location == null)
			location = new MMLocationManager();
		return location;
	}
	
	public  boolean isSettingsManual(){
		return 	VARIABLE.settings.getBoolean(SETTING_MANUAL, false);	
	}
	
	public  Location getManualLocation(){
		
		String line = VARIABLE.settings.getString(SETTING_LOCATION,"");
		// An empty or missing place line gives null instead of a parsed place.
		return line.length()>0 ?Location.getLocation(line):null;
	}
	
	public void setDefaultSetting(){
		 SharedPreferences.Editor editor = VARIABLE.settings.edit();
		 editor.putBoolean(SETTING_MANUAL, true);
		 // A fixed place line stored when no location is configured, in the same text form
		 // getManualLocation parses.
		 editor.putString(SETTING_LOCATION,"No Location Found Click To Configure Defaulting to Saudi Arabia,Makkah, ,21.42,39.83,3,0");
		 editor.commit();
	}
	
	public void setSettingManual(String location){
		 SharedPreferences.Editor editor = VARIABLE.settings.edit();
		 editor.putBoolean(SETTING_MANUAL, true);
		 editor.putString(SETTING_LOCATION,location);
		 editor.commit();
		 // The place's coordinates count as a configured location, so the main screen's
		 // first-start setup no longer replaces the chosen place with the default.
		 Location place = Location.getLocation(location);
		 setLocation(place.getLatitudeAsFloat(), place.getLongitudeAsFloat());
	}
	
	public void setSettingGPS(){
		 SharedPreferences.Editor editor = VARIABLE.settings.edit();
		 editor.putBoolean(SETTING_MANUAL, false);
		 editor.commit();
	}
	
	public android.location.Location getCurrentLocation(Context context){
		android.location.Location currentLocation = null;
		Criteria criteria = new Criteria();
		criteria.setAccuracy(Criteria.ACCURACY_FINE);
		criteria.setCostAllowed(true);
		LocationManager locationManager = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
		try{
			// Tries the best enabled provider for fine accuracy, then falls back to coarse
			// accuracy; the result is null when neither has a last known fix.
			currentLocation = locationManager.getLastKnownLocation(locationManager.getBestProvider(criteria, true));
			if(currentLocation==null){
				criteria.setAccuracy(Criteria.ACCURACY_COARSE);
				currentLocation = locationManager.getLastKnownLocation(locationManager.getBestProvider(criteria, true));
			}
			PrayerManager.MESSAGE = "";
		}catch (Exception e) {
			Toast.makeText(context, "Wireless or GPS Device is disabled",Toast.LENGTH_LONG).show();
			PrayerManager.MESSAGE = "(Wireless or GPS Device is currently disabled)";
		}
		return currentLocation;
	}
	
	public  double getLatitude(){
		// Coordinates are stored as floats, so a saved 21.42 reads back as 21.420000076293945.
		return VARIABLE.settings.getFloat("latitude",CONSTANT.DEFAULT_LAT);
	}
	
	public  void setLocation(double latitude,double longitude){
		SharedPreferences.Editor editor = VARIABLE.settings.edit();
		editor.putFloat("latitude", (float) latitude);
		editor.putFloat("longitude", (float) longitude);
		editor.commit();
	}
	
	public  double getLongitude(){
		return VARIABLE.settings.getFloat("longitude",CONSTANT.DEFAULT_LONG);
	}
	
	public static String format(double d){
		// Keeps at most four decimals, so 21.42367 becomes "21.4237" and 3.0 becomes "3".
		DecimalFormat df = new DecimalFormat("##.####");
		return df.format(d);
	}
	
	/**
	 * Compares only the first five characters of each value's text, so 21.4236 and 21.4299 both
	 * read "21.42" and count as equal. A shorter text, such as "3.0", is padded with spaces and so
	 * compared whole.
	 */
	public boolean isEqual(double[] one, double[] two){
		String str1 = (one[0]+"    ").substring(0,5);
		String str2 = (one[1]+"    ").substring(0,5);
		String str3 = (two[0]+"    ").substring(0,5);
		String str4 = (two[1]+"    ").substring(0,5);
		return (str1.equals(str3)&&str2.equals(str4));
	}
	
	/**
	 * Compares against the saved float values; the five-character text check still reads "21.42"
	 * for the saved 21.420000076293945, so saving 21.42 and asking again reports no change.
	 */
	public boolean isLocationChanged(double latitude, double longitude){
		double[] one = {latitude, longitude};
		double[] two = {getLatitude(), getLongitude()};
		return !isEqual(one, two);
	}
	
	public static boolean canListen(){
		return VARIABLE.settings.getBoolean(SETTING_LISTENER, false);
	}
	
	public static void setCanListen(boolean canListen){
		SharedPreferences.Editor editor = VARIABLE.settings.edit();
		editor.putBoolean(SETTING_LISTENER, canListen);
		editor.commit();
	}
}
