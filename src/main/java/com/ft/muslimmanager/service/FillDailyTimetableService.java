package com.ft.muslimmanager.service;

import android.content.Context;
import android.widget.SimpleAdapter;

import com.ft.muslimmanager.CONSTANT;
import com.ft.muslimmanager.R;
import com.ft.muslimmanager.Schedule;
import com.ft.muslimmanager.VARIABLE;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.HashMap;

/**
 * Writes a day's seven times into the main screen's timetable rows.
 */
public class FillDailyTimetableService {

	/**
	 * The last day's times as text, for the troubleshoot email.
	 */
	public static String debug = "";

	/**
	 * Setting index 0 gives 12-hour times with AM/PM in their own column, as the widgets show
	 * them; any other value gives the 1 to 24 hour clock. The next time gets the marker.
	 */
	public static void set(Context context, Schedule day, ArrayList<HashMap<String, String>> timetable, SimpleAdapter adapter) {
		GregorianCalendar[] times = day.getTimes();
		boolean twelveHour = VARIABLE.settings.getInt("timeFormatIndex", CONSTANT.DEFAULT_TIME_FORMAT) == 0;
		SimpleDateFormat timeFormat = new SimpleDateFormat(twelveHour ? "h:mm" : "k:mm");
		SimpleDateFormat amPmFormat = new SimpleDateFormat("a");
		int next = day.nextTimeIndex();
		String text = "";
		for (int i = 0; i < times.length; i++) {
			HashMap<String, String> row = timetable.get(i);
			row.put("time", timeFormat.format(times[i].getTime()));
			row.put("time_am_pm", twelveHour ? amPmFormat.format(times[i].getTime()) : "");
			row.put("mark", i == next ? context.getString(R.string.next_time_marker) : "");
			text += row.get("time_name") + " " + row.get("time") + " " + row.get("time_am_pm") + "; ";
		}
		debug = text;
		adapter.notifyDataSetChanged();
	}
}
