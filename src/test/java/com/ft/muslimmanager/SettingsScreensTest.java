/*
 * Drives the settings screens reached from the main activity and checks that their changes reach
 * the schedule and the screen. It covers the calculation method, the GPS lookup, the city chooser,
 * the Hijri adjustment, and the countdown activity opened from the menu or from a countdown event.
 * A saved change shows only after the main activity regains focus and relaunches itself. refreshed
 * performs that step, builds the relaunched activity and waits for its publishing; the checks then
 * read that new activity and Schedule.today().
 */
package com.ft.muslimmanager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.ft.android.utils.nongps.PlaceChooser;
import com.ft.muslimmanager.dialog.AdjustmentDialog;
import com.ft.muslimmanager.dialog.CalculationSettingsDialog;
import com.ft.muslimmanager.dialog.CountDownDialog;
import com.ft.muslimmanager.entities.Event;
import com.ft.muslimmanager.service.StartNotificationService;
import com.ft.muslimmanager.utils.EventManager;
import com.ft.muslimmanager.utils.MMLocationManager;

import fi.weldania.joyds1.calendar.IslamicCalendar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.fakes.RoboMenuItem;

import java.time.Duration;
import java.util.GregorianCalendar;

public class SettingsScreensTest extends AppTest {

	/** Saving in the settings activity: the main screen refreshes when it gets the focus back. */
	private PrayerManager refreshed(PrayerManager main) {
		// Regaining focus after settings were saved makes the main activity start itself again;
		// the started intent must name PrayerManager, and the new activity is built from it.
		main.onWindowFocusChanged(true);
		Intent relaunch = shadowOf(main).getNextStartedActivity();
		assertEquals(PrayerManager.class.getName(), relaunch.getComponent().getClassName());
		PrayerManager again = Robolectric.buildActivity(PrayerManager.class, relaunch).setup().get();
		joinWorkers();
		return again;
	}

	/**
	 * The location panel starts the calculation settings activity, which is built here from the
	 * intent that click started.
	 */
	private CalculationSettingsDialog openCalculationFromPanel(PrayerManager main) {
		main.findViewById(R.id.location).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		return Robolectric.buildActivity(CalculationSettingsDialog.class, intent).setup().get();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void changedMethodMovesTheTimes() {
		PrayerManager main = startMain();
		long fajr = Schedule.today().getTimes()[CONSTANT.FAJR].getTimeInMillis();

		CalculationSettingsDialog settings = openCalculationFromPanel(main);
		((Spinner) settings.findViewById(R.id.calculation_methods)).setSelection(2);
		// Save stores the chosen spinner position and finishes the settings activity.
		settings.findViewById(R.id.save_settings).performClick();
		assertTrue(settings.isFinishing());
		assertEquals(2, VARIABLE.settings.getInt("calculationMethodsIndex", -1));

		refreshed(main);
		// 15 degrees instead of 18.5: Fajr comes later.
		assertTrue(Schedule.today().getTimes()[CONSTANT.FAJR].getTimeInMillis() > fajr + 10 * 60000);
	}

	@Test
	public void lastKnownLocationSwitchesToGps() {
		PrayerManager main = startMain();
		CalculationSettingsDialog settings = openCalculationFromPanel(main);
		// First try: no location permission, no enabled provider and no fix.
		settings.findViewById(R.id.lookup_gps).performClick();
		// No location to be had: said so, and nothing changes.
		assertEquals(app.getString(R.string.location_not_set), ShadowToast.getTextOfLatestToast());
		assertTrue(MMLocationManager.singleton().isSettingsManual());

		// With permissions granted, GPS enabled and a last known fix set, the second click takes
		// the fix and turns the manual setting off.
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(51.5);
		fix.setLongitude(-0.125);
		LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
		settings.findViewById(R.id.lookup_gps).performClick();

		assertFalse(MMLocationManager.singleton().isSettingsManual());
		assertEquals(51.5, MMLocationManager.singleton().getLatitude(), 1e-4);
		assertEquals(-0.125, MMLocationManager.singleton().getLongitude(), 1e-4);
		// "51.5" is shorter than the five characters compared.
		assertFalse(MMLocationManager.singleton().isLocationChanged(51.5, -0.125));
		PrayerManager again = refreshed(main);
		// After the relaunch, the panel shows the GPS latitude and the GPS setting.
		assertEquals("Latitude: 51.5", text(again, R.id.string2));
		assertTrue(text(again, R.id.string6).startsWith("Setting: GPS"));
	}

	@Test
	public void chosenCitySetsManualPlace() {
		PrayerManager main = startMain();
		CalculationSettingsDialog settings = openCalculationFromPanel(main);
		// The manual lookup starts the place chooser for a result from the main activity, and the
		// chooser is built from that request.
		settings.findViewById(R.id.lookup_manual).performClick();

		Intent ask = shadowOf(main).getNextStartedActivityForResult().intent;
		PlaceChooser chooser = Robolectric.buildActivity(PlaceChooser.class, ask).setup().get();
		ListView countries = (ListView) chooser.findViewById(R.id.countries);
		// Clicking a country fills the city list. Clicking a city finishes the chooser with code
		// 101 and the raw place line, which starts with the country and city.
		countries.performItemClick(null, position(countries, "United Kingdom"), 0);
		ListView cities = (ListView) chooser.findViewById(R.id.city);
		cities.performItemClick(null, position(cities, "London"), 0);

		assertEquals(101, shadowOf(chooser).getResultCode());
		Intent result = shadowOf(chooser).getResultIntent();
		assertTrue(result.getStringExtra("raw").startsWith("United Kingdom,London,"));
		// The result is handed to the main activity under the same request, which stores London as
		// the manual place.
		shadowOf(main).receiveResult(ask, 101, result);

		assertTrue(MMLocationManager.singleton().isSettingsManual());
		PrayerManager again = refreshed(main);
		assertTrue(text(again, R.id.string1), text(again, R.id.string1).contains("UNITED KINGDOM,LONDON"));
		// London's offset from UTC is shown as 0.0 hours.
		assertEquals("TimeZone: 0.0", text(again, R.id.string4));
		// London's Dhuhr, on the place's clock, is within 20 minutes of noon all year.
		GregorianCalendar dhuhr = Schedule.today().getTimes()[CONSTANT.DHUHR];
		// Time of day in minutes, measured against noon at 720: 12:09 gives 729.
		assertEquals(720, dhuhr.get(GregorianCalendar.HOUR_OF_DAY) * 60 + dhuhr.get(GregorianCalendar.MINUTE), 20);
	}

	/**
	 * Scans the whole list for an equal item; when the item is absent, the failure names it.
	 */
	private static int position(ListView list, String item) {
		for (int i = 0; i < list.getCount(); i++)
			if (item.equals(list.getItemAtPosition(i)))
				return i;
		throw new AssertionError(item + " not listed");
	}

	@Test
	public void hijriAdjustmentMovesTheTitle() {
		PrayerManager main = startMain();
		main.onOptionsItemSelected(new RoboMenuItem(R.id.menu_prayersettings));
		ShadowDialog.getLatestDialog().findViewById(R.id.set_adjustments).performClick();
		Dialog adjustment = ShadowDialog.getLatestDialog();
		assertTrue(adjustment instanceof AdjustmentDialog);
		((Spinner) adjustment.findViewById(R.id.customdate)).setSelection(4);
		// The assertions below expect spinner position 4 to put the Hijri date one day ahead.
		adjustment.findViewById(R.id.save_settings).performClick();
		// Closes the first dialog shown in this test, the prayer settings menu, before the main
		// screen is refreshed.
		ShadowDialog.getShownDialogs().get(0).dismiss();

		PrayerManager again = refreshed(main);
		// After sunset the title already shows the next Hijri day, so the expected date, counted
		// from a fresh IslamicCalendar for today, moves two days instead of one.
		boolean afterSunset = new GregorianCalendar().after(Schedule.today().getTimes()[CONSTANT.MAGHRIB]);
		fi.weldania.joyds1.calendar.Calendar expected = new IslamicCalendar();
		expected.addDays(afterSunset ? 2 : 1);
		// The months array is read at month - 1, since the array starts at 0 and Hijri months
		// start at 1.
		String month = app.getResources().getStringArray(R.array.hijri_months)[expected.getMonth() - 1];
		assertEquals(expected.getDay() + " " + month + ", " + expected.getYear() + " AH", again.getTitle().toString());
	}

	@Test
	public void countdownToTheNextEvent() {
		PrayerManager main = startMain();
		main.onOptionsItemSelected(new RoboMenuItem(R.id.menu_next));
		Intent intent = shadowOf(main).getNextStartedActivity();
		// The next event is read from the table to predict the description the countdown activity
		// shows.
		Event next = EventManager.nextEvent(app.getContentResolver());
		CountDownDialog countdown = Robolectric.buildActivity(CountDownDialog.class, intent).setup().get();
		// After Isha the next event is the day's cutoff, which has no description.
		assertEquals(java.util.Objects.toString(next.getEventDescription(), ""), text(countdown, R.id.countdown));
		String first = text(countdown, R.id.countdownnumber);
		// Idling the main looper for three seconds runs the countdown's timer, so the shown number
		// must change.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertNotEquals(first, text(countdown, R.id.countdownnumber));

		// With the table empty, a fresh countdown shows the no-event text.
		EventManager.deleteAll(app.getContentResolver());
		countdown = Robolectric.buildActivity(CountDownDialog.class, intent).setup().get();
		assertEquals(app.getString(R.string.noeventinfo), text(countdown, R.id.countdown));
	}

	/**
	 * Turns "m:ss" into seconds: "2:59" gives 179.
	 */
	private static int seconds(String minutesAndSeconds) {
		String[] parts = minutesAndSeconds.split(":");
		return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
	}

	@Test
	public void countdownEventOpensItsCountdown() {
		// The event intent a fired alarm would deliver: a countdown with parameter "3" and its
		// description.
		Intent alarm = new Intent().putExtra("eventType", "COUNTDOWN").putExtra("eventParams", "3").putExtra("eventDescription", "Countdown for Saher has started");
		// The service is created and given the start command directly; any background work it
		// starts is joined before the activity it opened is read.
		StartNotificationService service = Robolectric.buildService(StartNotificationService.class, alarm).create().startCommand(0, 1).get();
		joinWorkers();
		Intent open = shadowOf(service).getNextStartedActivity();
		assertEquals(CountDownDialog.class.getName(), open.getComponent().getClassName());

		CountDownDialog countdown = Robolectric.buildActivity(CountDownDialog.class, open).setup().get();
		assertEquals("Countdown for Saher has started", text(countdown, R.id.countdown));
		// Parameter 3 is read as three minutes: 180 seconds at start and 120 after one minute of
		// looper time, each within one second.
		assertEquals(180, seconds(text(countdown, R.id.countdownnumber)), 1);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
		assertEquals(120, seconds(text(countdown, R.id.countdownnumber)), 1);
		// Three more minutes run past zero, and the number is replaced with the time-up text.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
		assertEquals(app.getString(R.string.timeup), text(countdown, R.id.countdownnumber));
	}
}
