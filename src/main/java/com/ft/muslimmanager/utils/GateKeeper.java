package com.ft.muslimmanager.utils;

import android.content.pm.PackageManager;

import com.ft.muslimmanager.VARIABLE;

public class GateKeeper {

	/**
	 * The manifest's versionName, read through the main activity's context.
	 */
	public static String getVersionName() {
		try {
			return VARIABLE.context.getPackageManager().getPackageInfo(VARIABLE.context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}
}
