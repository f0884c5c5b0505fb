/*
 * Computes whole days of prayer times with Schedule for fixed places and dates and checks them
 * against reference times. It also checks how settings move them: calculation method, mathhab, a
 * custom Dhuhr timing, the high-latitude flag, the fallback from an unusable manual place to the
 * GPS fix, the next-time index, the Hijri date after sunset, and daylight time. Each test writes
 * the place and settings first, then builds a new Schedule for the day.
 */
package com.ft.muslimmanager;

import static org.junit.Assert.*;

import com.ft.muslimmanager.utils.MMLocationManager;

import fi.weldania.joyds1.calendar.IslamicCalendar;
import fi.weldania.joyds1.calendar.OldWorldCalendar;

import org.junit.Test;
import org.mockito.MockedStatic;
import org.mockito.Mockito;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * The day's times through the app's own Schedule. Reference times: an independent ephemeris
 * (PyEphem) for the same place, date and angles; the app must agree within two minutes.
 */
public class ScheduleTest extends AppTest {

	/**
	 * Manual places are comma-separated fields: country, city, a blank field, latitude, longitude,
	 * offset from UTC in hours, and a last field set to 0 here.
	 */
	private static final String MAKKAH = "Saudi Arabia,Makkah, ,21.42,39.83,3,0";
	private static final String LONDON = "United Kingdom,London, ,51.5074,-0.1278,0,0";
	/**
	 * Positions in the calculation method and mathhab spinners, stored in settings as indices.
	 */
	private static final int MUSLIM_LEAGUE = 3, UMM_ALQURRA = 4, HANAFI = 0, SHAAFI = 1;

	/**
	 * Months are passed from 1 so that dates read as written; GregorianCalendar counts months from
	 * 0, hence month - 1, so 3 gives March.
	 */
	private Schedule manual(String place, int method, int mathhab, int year, int month, int day) {
		MMLocationManager.singleton().setSettingManual(place);
		VARIABLE.settings.edit().putInt("calculationMethodsIndex", method).putInt("calculationMathabIndex", mathhab).commit();
		return new Schedule(new GregorianCalendar(year, month - 1, day), true);
	}

	/**
	 * Compares only the time of day, in seconds, within 120 seconds either way, so the date is
	 * ignored: "05:16:43" becomes 5*3600 + 16*60 + 43 = 19003.
	 */
	private static void assertNear(String expected, GregorianCalendar actual) {
		String[] hms = expected.split(":");
		int seconds = Integer.parseInt(hms[0]) * 3600 + Integer.parseInt(hms[1]) * 60 + Integer.parseInt(hms[2]);
		int got = actual.get(Calendar.HOUR_OF_DAY) * 3600 + actual.get(Calendar.MINUTE) * 60 + actual.get(Calendar.SECOND);
		assertTrue("expected " + expected + " got " + actual.getTime(), Math.abs(got - seconds) <= 120);
	}

	@Test
	public void makkahAndLondonAgreeWithReferenceTimes() {
		GregorianCalendar[] makkah = manual(MAKKAH, UMM_ALQURRA, SHAAFI, 2024, 3, 11).getTimes();
		// Seven times per day: six for the day itself and a seventh that falls on the next day,
		// the 12th, as the assertion below checks.
		String[] expected = { "05:16:43", "06:32:38", "12:30:35", "15:54:08", "18:28:50", "19:58:50", "05:16:00" };
		for (int i = 0; i < 7; i++)
			assertNear(expected[i], makkah[i]);
		assertEquals(12, makkah[6].get(Calendar.DAY_OF_MONTH));

		GregorianCalendar[] london = manual(LONDON, MUSLIM_LEAGUE, SHAAFI, 2024, 1, 15).getTimes();
		expected = new String[] { "05:59:25", "07:59:52", "12:09:45", "14:00:38", "16:20:02", "18:13:57" };
		// Only the six same-day times are checked for London.
		for (int i = 0; i < 6; i++)
			assertNear(expected[i], london[i]);
	}

	@Test
	public void mathhabAndCustomTimingMoveTheirPrayer() {
		GregorianCalendar shafii = manual(MAKKAH, UMM_ALQURRA, SHAAFI, 2024, 3, 11).getTimes()[CONSTANT.ASR];
		GregorianCalendar hanafi = manual(MAKKAH, UMM_ALQURRA, HANAFI, 2024, 3, 11).getTimes()[CONSTANT.ASR];
		// Hanafi Asr must come more than 30 minutes after Shafi'i Asr on the same day.
		assertTrue(hanafi.getTimeInMillis() - shafii.getTimeInMillis() > 30 * 60000);

		GregorianCalendar dhuhr = manual(MAKKAH, UMM_ALQURRA, SHAAFI, 2024, 3, 11).getTimes()[CONSTANT.DHUHR];
		// With this custom timing value, Dhuhr is expected exactly 10 minutes after the plain
		// calculation, to the millisecond.
		VARIABLE.settings.edit().putInt("DHUHRcustomTiming", 14).commit();
		GregorianCalendar[] later = manual(MAKKAH, UMM_ALQURRA, SHAAFI, 2024, 3, 11).getTimes();
		assertEquals(10 * 60000, later[CONSTANT.DHUHR].getTimeInMillis() - dhuhr.getTimeInMillis());
	}

	@Test
	public void highLatitudeSummerIsFlaggedExtreme() {
		// At the June solstice in London, Fajr is flagged extreme while Dhuhr is not; in January,
		// Fajr is not flagged either.
		Schedule summer = manual(LONDON, MUSLIM_LEAGUE, SHAAFI, 2024, 6, 21);
		assertTrue(summer.isExtreme(CONSTANT.FAJR));
		assertFalse(summer.isExtreme(CONSTANT.DHUHR));
		assertFalse(manual(LONDON, MUSLIM_LEAGUE, SHAAFI, 2024, 1, 15).isExtreme(CONSTANT.FAJR));
	}

	@Test
	public void unusableManualPlaceFallsBackToGps() {
		// A GPS fix is stored and the manual flag is set with no manual place, so the manual
		// schedule must equal the GPS one time for time.
		MMLocationManager.singleton().setLocation(21.42, 39.83);
		VARIABLE.settings.edit().putBoolean(MMLocationManager.SETTING_MANUAL, true).commit();
		GregorianCalendar day = new GregorianCalendar(2024, 2, 11);
		Schedule fallback = new Schedule(day, true);
		Schedule gps = new Schedule(day, false);
		for (int i = 0; i < 7; i++)
			assertEquals(gps.getTimes()[i], fallback.getTimes()[i]);
	}

	@Test
	public void nextTimeIndexFollowsTheClock() {
		// Every time of a day in 2000 has passed, so the next index is 6, the following day's
		// entry. Two days ahead none has passed, so the index is 0.
		assertEquals(6, manual(MAKKAH, UMM_ALQURRA, SHAAFI, 2000, 1, 1).nextTimeIndex());
		GregorianCalendar tomorrow = new GregorianCalendar();
		tomorrow.add(Calendar.DAY_OF_MONTH, 2);
		assertEquals(0, new Schedule(tomorrow, true).nextTimeIndex());
	}

	/** After sunset on 29 Shaban 1445, the month's last day, the next day is 1 Ramadan. */
	@Test
	public void hijriDateAfterSunsetIsTheNextDay() {
		int lastOfShaban = new IslamicCalendar(1445, 8, 29).getJulianDay();
		// Being in 2000, this schedule's times have all passed, so now counts as after its sunset.
		// The mocked today makes the Hijri day the last of Shaban whatever the real date.
		Schedule pastSunset = manual(MAKKAH, UMM_ALQURRA, SHAAFI, 2000, 1, 1);
		try (MockedStatic<OldWorldCalendar> today = Mockito.mockStatic(OldWorldCalendar.class, Mockito.CALLS_REAL_METHODS)) {
			today.when(OldWorldCalendar::getToday).thenReturn(lastOfShaban);
			assertEquals("1 Ramadan, 1445 AH", pastSunset.hijriDateToString(app));
		}
	}

	/** A zone that is on daylight time now: London from March to October, Sydney the rest. */
	@Test
	public void gpsInDaylightTimeMatchesManualAtTheSamePlace() {
		// The default zone is changed for this test and restored in finally, so later tests keep
		// the JVM's zone.
		TimeZone saved = TimeZone.getDefault();
		try {
			TimeZone london = TimeZone.getTimeZone("Europe/London");
			boolean northernSummer = london.inDaylightTime(new java.util.Date());
			TimeZone.setDefault(northernSummer ? london : TimeZone.getTimeZone("Australia/Sydney"));
			double latitude = northernSummer ? 51.5 : -33.87, longitude = northernSummer ? -0.13 : 151.21;
			// The manual place carries the same coordinates and the zone's standard offset. With
			// the daylightsavings setting on, its schedule must match the GPS schedule, whose zone
			// is on daylight time, within one second.
			String place = "X,Y, ," + latitude + "," + longitude + "," + (northernSummer ? 0 : 10) + ",0";
			GregorianCalendar day = new GregorianCalendar(2024, 2, 11);

			MMLocationManager.singleton().setLocation(latitude, longitude);
			Schedule gps = new Schedule(day, false);
			MMLocationManager.singleton().setSettingManual(place);
			VARIABLE.settings.edit().putInt("daylightsavings", 1).commit();
			Schedule manual = new Schedule(day, true);
			for (int i = 0; i < 7; i++)
				assertEquals(manual.getTimes()[i].getTimeInMillis(), gps.getTimes()[i].getTimeInMillis(), 1000);
		} finally {
			TimeZone.setDefault(saved);
		}
	}
}
