/*
 * Shared constants: prayer-slot indexes, event name strings, lookup tables for the prayer-time
 * library's calculation methods, rounding types and mathhabs, default calculation settings and
 * notification modes. The short indexes FAJR through NEXT_FAJR address the seven-slot tables
 * MAP_EVENT and TIME_NAMES. The DEFAULT_* numbers for rounding, method and mathhab are positions
 * in ROUNDING_TYPES, CALCULATION_METHODS and CALCULATION_MATHHAB.
 */
package com.ft.muslimmanager;

import net.sourceforge.jitl.Mathhab;
import net.sourceforge.jitl.Method;
import net.sourceforge.jitl.Rounding;

public class CONSTANT {
	/**
	 * The private constructor keeps the class from being instantiated, since it only carries
	 * static members.
	 */
	private CONSTANT() {
	}

	// Prayer times array indexes
	public static final short FAJR = 0;
	public static final short SUNRISE = 1;
	public static final short DHUHR = 2;
	public static final short ASR = 3;
	public static final short MAGHRIB = 4;
	public static final short ISHAA = 5;
	/**
	 * NEXT_FAJR is the seventh slot (index 6), so every table indexed by these constants needs
	 * seven entries.
	 */
	public static final short NEXT_FAJR = 6;
	public static final boolean DEBUG = false;
	/**
	 * These event suffixes begin with an underscore, unlike the bare prayer and occasion names
	 * that follow.
	 */
	public static final String EVENT_AUTOMUTESTART = "_MUTESTART";
	public static final String EVENT_AUTOMUTEEND = "_MUTEEND";
	public static final String EVENT_COUNTDOWN = "_COUNTDOWN";
	public static final String EVENT_ALERTNOTIFICATION = "_ALERTNOTIFICATION";
	public static final String EVENT_AUTOANSWERSTART = "_AUTOANSWERSTART";
	public static final String EVENT_AUTOANSWEREND = "_AUTOANSWEREND";
	public static final String EVENT_IQAMATH = "_IQAMATH";
	public static final String EVENT_JUMAAH = "JUMAAH";
	public static final String EVENT_TARAWEEH = "TARAWEEH";
	public static final String EVENT_SAHER = "SAHER";
	public static final String EVENT_IFTAR = "IFTAR";
	public static final String EVENT_QIYAM = "QIYAM";
	public static final String EVENT_FAJR = "FAJR";
	public static final String EVENT_DHUHR = "DHUHR";
	public static final String EVENT_ASR = "ASR";
	public static final String EVENT_MAGHRIB = "MAGHRIB";
	public static final String EVENT_ISHA = "ISHA";

	
	public static final Method[] CALCULATION_METHODS = {
			Method.EGYPT_SURVEY, 
			Method.KARACHI, 
			Method.NORTH_AMERICA,
			Method.MUSLIM_LEAGUE,
			Method.UMM_ALQURRA,
			Method.FIXED_ISHAA};

	public static final Rounding[] ROUNDING_TYPES = {
			Rounding.NONE,
			Rounding.NORMAL,
			Rounding.SPECIAL,
			Rounding.AGRESSIVE
	};

	/**
	 * Read as a position in ROUNDING_TYPES, 2 selects Rounding.SPECIAL.
	 */
	public static final short DEFAULT_ROUNDING_TYPE = 2;
	public static final float DEFAULT_LAT = 21.26f;
	public static final float DEFAULT_LONG = 39.49f;
	/**
	 * Read as a position in CALCULATION_METHODS, 4 selects Method.UMM_ALQURRA (0 EGYPT_SURVEY, 1
	 * KARACHI, 2 NORTH_AMERICA, 3 MUSLIM_LEAGUE).
	 */
	public static final short DEFAULT_CALCULATION_METHOD = 4;
	/**
	 * Read as a position in CALCULATION_MATHHAB, 1 selects Mathhab.SHAAFI.
	 */
	public static final short DEFAULT_CALCULATION_MATHHAB = 1;
	public static final short DEFAULT_TIME_FORMAT = 0;
	public static final int DEFAULT_DAYLIGHT_SAVINGS = 0;
	public static final long RESTART_DELAY = 1000;
	public static final long POST_NOTIFICATION_DELAY = 5000;
	
	/**
	 * Indexed by the prayer-slot constants: NEXT_FAJR (6) maps back to EVENT_FAJR, and SUNRISE
	 * uses a literal because no EVENT_ constant exists for it.
	 */
	public static final String[] MAP_EVENT = {
		EVENT_FAJR,
		"SUNRISE",
		EVENT_DHUHR,
		EVENT_ASR,
		EVENT_MAGHRIB,
		EVENT_ISHA,
		EVENT_FAJR,
	};

	public static final Mathhab[] CALCULATION_MATHHAB = {Mathhab.HANAFI,Mathhab.SHAAFI};

	/**
	 * String resource ids in the same slot order, used for the row labels of the timetable.
	 */
	public static int[] TIME_NAMES = { 
			R.string.fajr, 
			R.string.sunrise,
			R.string.dhuhr, 
			R.string.asr, 
			R.string.maghrib,
			R.string.ishaa, 
			R.string.next_fajr 
	};

	public static final String EVENTTYPE_PRAYER = "PRAYER";
	public static final String EVENTTYPE_MEETINGS = "MEETINGS";
	public static final short NOTIFICATION_NONE = 0;
	public static final short NOTIFICATION_DEFAULT = 1;
	public static final short NOTIFICATION_PLAY = 2;
	public static final short NOTIFICATION_CUSTOM = 3;


}
