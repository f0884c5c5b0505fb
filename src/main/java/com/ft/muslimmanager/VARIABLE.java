package com.ft.muslimmanager;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Process-wide state: the main activity's context, the settings store and whether the main
 * activity is in the foreground.
 */
public class VARIABLE {

	public static Context context;
	public static SharedPreferences settings;
	public static boolean mainActivityIsRunning = false;
	private static boolean internetOn = false;

	/**
	 * Opened again on every call, so receivers and services started without the main activity
	 * read the same settings.
	 */
	public static void initializeSettings(Context c) {
		settings = c.getSharedPreferences("settings", Context.MODE_PRIVATE);
	}

	public static void setInternetOn(boolean on) {
		internetOn = on;
	}
}
