package com.ft.muslimmanager.utils;

import android.content.Context;

import com.ft.muslimmanager.R;

/**
 * Colours of the main screen.
 */
public class ThemeManager {

	public ThemeManager(Context context) {
	}

	/**
	 * Background resource of every other timetable row.
	 */
	public int getAlternateRowColor() {
		return R.color.semi_transparent_white;
	}
}
