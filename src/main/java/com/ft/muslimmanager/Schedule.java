/*
 * Computes one day's prayer times plus the next day's fajr, either from a manually set location or
 * from the location manager, and formats the Hijri date. Both calculations read the same settings
 * (method, mathhab, rounding, altitude, pressure, temperature, per-event and global minute
 * offsets) and fill the shared schedule and extremes arrays the same way. The static today() keeps
 * one cached Schedule. It rebuilds that schedule when its fajr date no longer matches the clock,
 * or when setSettingsDirty(true) has marked the settings as changed.
 */
package com.ft.muslimmanager;

import android.content.Context;
import android.content.SharedPreferences;

import com.ft.android.utils.nongps.Location;
import com.ft.muslimmanager.dialog.AdjustmentDialog;
import com.ft.muslimmanager.dialog.PrayersConfigurationDialog;
import com.ft.muslimmanager.utils.MMLocationManager;

import fi.weldania.joyds1.calendar.Calendar;
import fi.weldania.joyds1.calendar.IslamicCalendar;

import java.util.GregorianCalendar;

import net.sourceforge.jitl.Jitl;
import net.sourceforge.jitl.Mathhab;
import net.sourceforge.jitl.Method;
import net.sourceforge.jitl.Prayer;

public class Schedule 
{

	/**
	 * Cached schedule returned by today(); null means it must be rebuilt, which settingsAreDirty()
	 * reports as dirty.
	 */
	private static Schedule today;
	/**
	 * Seven calendars: the six times the library returns for the day, then the next day's fajr,
	 * each shifted by its own adjustment and by the global offset.
	 */
	private GregorianCalendar[] schedule;
	/**
	 * Per-slot flag copied from the library's isExtreme() for the matching entry of schedule.
	 */
	private boolean[] extremes;
	private Calendar hijriDate;

	public Schedule(GregorianCalendar day, boolean isManual)
	{
		schedule = new GregorianCalendar[7];
		extremes = new boolean[7];
		// Any exception thrown by the manual calculation, whatever its cause, falls back to the
		// GPS-based calculation for the same day.
		if(isManual)
		{
			try
			{
				calculateManual(day);
			}
			catch(Exception e)
			{
				calculateGPS(day);
			}
		}
		else
		{
			calculateGPS(day);
		}
	}
	/**
	 * Uses the manually set location with its own time zone and passes the stored daylight-savings
	 * value as is; unlike calculateGPS, it adds nothing for the current DST state.
	 */
	public void calculateManual(GregorianCalendar day) throws Exception
	{
		Method method = CONSTANT.CALCULATION_METHODS[VARIABLE.settings.getInt("calculationMethodsIndex", CONSTANT.DEFAULT_CALCULATION_METHOD)].copy();
		Mathhab mathhab = CONSTANT.CALCULATION_MATHHAB[VARIABLE.settings.getInt("calculationMathabIndex", CONSTANT.DEFAULT_CALCULATION_MATHHAB)];
		method.setMathhab(mathhab);
		method.setRound(CONSTANT.ROUNDING_TYPES[VARIABLE.settings.getInt("roundingTypesIndex", CONSTANT.DEFAULT_ROUNDING_TYPE)]);

		Location nonGPSLocation = MMLocationManager.singleton().getManualLocation();

		int daylightsavings = VARIABLE.settings.getInt("daylightsavings", CONSTANT.DEFAULT_DAYLIGHT_SAVINGS);
		net.sourceforge.jitl.astro.Location location = new net.sourceforge.jitl.astro.Location(nonGPSLocation.getLatitudeAsFloat(), nonGPSLocation.getLongitudeAsFloat(), nonGPSLocation.getTimeZone(), daylightsavings);
		// A negative altitude is clamped to 0 before use; pressure and temperature default to 1010
		// and 10 when unset.
		location.setSeaLevel(VARIABLE.settings.getFloat("altitude", 0) < 0? 0 : VARIABLE.settings.getFloat("altitude", 0));
		location.setPressure(VARIABLE.settings.getFloat("pressure", 1010));
		location.setTemperature(VARIABLE.settings.getFloat("temperature", 10));
		Jitl itl = new Jitl(location, method);

		Prayer[] dayPrayers = itl.getPrayerTimes(day).getPrayers();
		Prayer[] allTimes = new Prayer[7];

		allTimes[0] = dayPrayers[0];
		allTimes[1] = dayPrayers[1];
		allTimes[2] = dayPrayers[2];
		allTimes[3] = dayPrayers[3];
		allTimes[4] = dayPrayers[4];
		allTimes[5] = dayPrayers[5];
		// fajr of the next day
		allTimes[6] = itl.getNextDayFajr(day);

		// Each slot is built on day's date with the library's hour, minute and second, then moved
		// by the event's custom adjustment and the global offsetMinutes. Calendar.add carries past
		// midnight, so 23:55 plus 10 minutes becomes 00:05 of the next day.
		for(short i=0; i<=6; i++)
		{
			schedule[i] = new GregorianCalendar(day.get(java.util.Calendar.YEAR), day.get(java.util.Calendar.MONTH), day.get(java.util.Calendar.DAY_OF_MONTH), allTimes[i].getHour(), allTimes[i].getMinute(), allTimes[i].getSecond());

			// Custom timing adjustment based upon the user selection
			int correction = getAdjustedMinutes(i);

			schedule[i].add(java.util.Calendar.MINUTE,correction);

			// Offset adjustment based upon the user setting
			schedule[i].add(java.util.Calendar.MINUTE,VARIABLE.settings.getInt("offsetMinutes", 0));

			extremes[i] = allTimes[i].isExtreme();
		}
		// Next fajr was built on day's date in the loop, so it is moved forward one day here.
		schedule[CONSTANT.NEXT_FAJR].add(java.util.Calendar.DAY_OF_MONTH, 1);

		hijriDate = new IslamicCalendar();
	}

	/* in case if not set, use GPS details */
	public void calculateGPS(GregorianCalendar day)
	{
		Method method = CONSTANT.CALCULATION_METHODS[VARIABLE.settings.getInt("calculationMethodsIndex", CONSTANT.DEFAULT_CALCULATION_METHOD)].copy();
		Mathhab mathhab = CONSTANT.CALCULATION_MATHHAB[VARIABLE.settings.getInt("calculationMathabIndex", CONSTANT.DEFAULT_CALCULATION_MATHHAB)];
		method.setMathhab(mathhab);
		method.setRound(CONSTANT.ROUNDING_TYPES[VARIABLE.settings.getInt("roundingTypesIndex", CONSTANT.DEFAULT_ROUNDING_TYPE)]);

		// While the device's zone is in daylight time at this instant, the stored daylight-savings
		// value is passed one higher. The zone offset comes from getGMTOffset() and is the raw
		// standard offset, so the DST hour enters only through this parameter.
		int daylightsavings = VARIABLE.settings.getInt("daylightsavings", CONSTANT.DEFAULT_DAYLIGHT_SAVINGS);
		net.sourceforge.jitl.astro.Location location = null;
		if(isDaylightSavings())
		{
			location = new net.sourceforge.jitl.astro.Location(MMLocationManager.singleton().getLatitude(),
					MMLocationManager.singleton().getLongitude(),
					getGMTOffset(),++daylightsavings);
		}
		else
		{
			location = new net.sourceforge.jitl.astro.Location(MMLocationManager.singleton().getLatitude(),
					MMLocationManager.singleton().getLongitude(),
					getGMTOffset(),daylightsavings);
		}
		location.setSeaLevel(VARIABLE.settings.getFloat("altitude", 0) < 0? 0 : VARIABLE.settings.getFloat("altitude", 0));
		location.setPressure(VARIABLE.settings.getFloat("pressure", 1010));
		location.setTemperature(VARIABLE.settings.getFloat("temperature", 10));
		Jitl itl = new Jitl(location, method);

		Prayer[] dayPrayers = itl.getPrayerTimes(day).getPrayers();
		Prayer[] allTimes = new Prayer[7];

		allTimes[0] = dayPrayers[0];
		allTimes[1] = dayPrayers[1];
		allTimes[2] = dayPrayers[2];
		allTimes[3] = dayPrayers[3];
		allTimes[4] = dayPrayers[4];
		allTimes[5] = dayPrayers[5];
		// fajr of the next day
		allTimes[6] = itl.getNextDayFajr(day);

		for(short i=0; i<=6; i++)
		{
			schedule[i] = new GregorianCalendar(day.get(java.util.Calendar.YEAR), day.get(java.util.Calendar.MONTH), day.get(java.util.Calendar.DAY_OF_MONTH), allTimes[i].getHour(), allTimes[i].getMinute(), allTimes[i].getSecond());

			// Custom timing adjustment based upon the user selection
			int correction = getAdjustedMinutes(i);

			schedule[i].add(java.util.Calendar.MINUTE,correction);

			// Offset adjustment based upon the user setting
			schedule[i].add(java.util.Calendar.MINUTE,VARIABLE.settings.getInt("offsetMinutes", 0));

			extremes[i] = allTimes[i].isExtreme();
		}
		schedule[CONSTANT.NEXT_FAJR].add(java.util.Calendar.DAY_OF_MONTH, 1);

		hijriDate = new IslamicCalendar();
	}

	/**
	 * Converts the stored custom-time index for an event into minutes, with DEFAULT_CUSTOMTIME as
	 * the zero point: the default index gives 0, one above gives +MINUTES and one below gives
	 * -MINUTES. The settings key is the event name from MAP_EVENT joined with INDEX_CUSTOM_TIME.
	 */
	public int getAdjustedMinutes(int id) {

		String eventName = CONSTANT.MAP_EVENT[id];
		String customTime = eventName + PrayersConfigurationDialog.INDEX_CUSTOM_TIME;
		int customTimeIndex = VARIABLE.settings.getInt(customTime, PrayersConfigurationDialog.DEFAULT_CUSTOMTIME);
		return (customTimeIndex - PrayersConfigurationDialog.DEFAULT_CUSTOMTIME) * PrayersConfigurationDialog.MINUTES;
	}
	/**
	 * Returns the internal array itself, so a caller that changes its entries changes this
	 * schedule.
	 */
	public GregorianCalendar[] getTimes()
	{
		return schedule;
	}

	public boolean isExtreme(int i)
	{
		return extremes[i];
	}

	// finds the index of the next event based on the current time
	public short nextTimeIndex()
	{
		java.util.Calendar now = new GregorianCalendar();

		// Before slot 0 the answer is 0. Otherwise the first i in 0..5 with now strictly between
		// slots i and i+1 gives i+1, and anything later falls through to 6, the next-day fajr.
		if(now.before(schedule[0])) 
			return 0;
		for(short i = 0 ; i<6; i++)
		{
			if(now.after(schedule[i]) && now.before(schedule[i+1])) 
				return (short)(i+1);
		}
		return 6; 
	}

	// tells whether or not it is after the sunset
	// *this is a necessary evil in order to display the hijri date
	private boolean currentlyAfterSunset()
	{
		java.util.Calendar now = new GregorianCalendar();
		// Any moment after maghrib on this schedule's day counts as after sunset.
		if(now.after(schedule[CONSTANT.MAGHRIB])) return true;
		else return false;
	}

	public String hijriDateToString(Context c) 
	{
		// The adjustment setting is stored relative to DEFAULT_ADJUSTMENT, so subtracting it gives
		// a signed day shift; a stored DEFAULT_ADJUSTMENT+1 moves the date one day forward.
		int dayChange = VARIABLE.settings.getInt(AdjustmentDialog.SETTING_ADJUSTMENT, AdjustmentDialog.DEFAULT_ADJUSTMENT) - AdjustmentDialog.DEFAULT_ADJUSTMENT;

		hijriDate = new IslamicCalendar();
		hijriDate.addDays(dayChange);

		// After sunset the next Hijri day has begun, so the date shown is one day on, month and
		// year included. hijriDate itself stays on the day, as isRamadan() reads it.
		Calendar shown = new IslamicCalendar(hijriDate.getJulianDay() + (currentlyAfterSunset()? 1 : 0));
		String dayStr = String.valueOf(shown.getDay());
		// Hijri months are numbered from 1 while the string array starts at 0, so month 9 reads
		// element 8.
		String monthStr = c.getResources().getStringArray(R.array.hijri_months)[shown.getMonth()-1];
		String yearStr = String.valueOf(shown.getYear());

		return 	dayStr + " " + monthStr + ", " + yearStr + " " + c.getResources().getString(R.string.anno_hegirae);
	}

	/**
	 * Rebuilds when no schedule is cached or the isDirty flag is set, and then clears the flag.
	 * Otherwise it rebuilds only if the cached fajr's year, month or day differs from now, so the
	 * first call after midnight returns a fresh day.
	 */
	public static Schedule today()
	{
		GregorianCalendar now = new GregorianCalendar();
		// settingsAreDirty() is true whenever today is null, which keeps the else branch from
		// reading a null cache.
		if(settingsAreDirty())
		{
			today = new Schedule(now, MMLocationManager.singleton().isSettingsManual());
			setSettingsDirty(false);
		}
		else
		{
			GregorianCalendar fajr = today.getTimes()[CONSTANT.FAJR];
			if((fajr.get(java.util.Calendar.YEAR) != now.get(java.util.Calendar.YEAR)) || (fajr.get(java.util.Calendar.MONTH) != now.get(java.util.Calendar.MONTH)) || (fajr.get(java.util.Calendar.DAY_OF_MONTH) != now.get(java.util.Calendar.DAY_OF_MONTH)))
			{
				today = new Schedule(now, MMLocationManager.singleton().isSettingsManual());
			}
		}
		return today;
	}

	public static void setSettingsDirty(boolean t)
	{
		// commit() writes the flag synchronously; setting it to true also drops the cached
		// schedule, so the next today() call builds a new one.
		SharedPreferences.Editor editor = VARIABLE.settings.edit();
		editor.putBoolean("isDirty", t);
		editor.commit();
		if(t == true) today = null;
	}

	public static boolean settingsAreDirty()
	{
		if(today == null) return true;
		else if(VARIABLE.settings.getBoolean("isDirty", false) == true) return true;
		else return false;
	}

	public static double getGMTOffset()
	{
		GregorianCalendar now = new GregorianCalendar();
		// The zone's standard offset, without DST, in milliseconds divided into hours. For
		// example, 19,800,000 ms gives 5.5.
		return (double) now.getTimeZone().getRawOffset() / 3600000;
	}

	/**
	 * Checks the default zone at this instant, not on any particular schedule day.
	 */
	public static boolean isDaylightSavings() 
	{
		GregorianCalendar now = new GregorianCalendar();
		return now.getTimeZone().inDaylightTime(now.getTime());
	}

	public static boolean isFriday() 
	{
		GregorianCalendar now = new GregorianCalendar();
		if(now.get(java.util.Calendar.DAY_OF_WEEK) == java.util.Calendar.FRIDAY) return true;
		return false;
	}

	/**
	 * Reads hijriDate of the cached schedule; hijriDateToString replaces it with the adjusted
	 * date, before any sunset shift. Month 9 of the Islamic calendar is Ramadan.
	 */
	public static boolean isRamadan() {
		if(today().hijriDate.getMonth()==9) return true;
		return false;
	}
}
