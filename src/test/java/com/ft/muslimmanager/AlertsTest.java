/*
 * Drives the per-prayer alert dialogs from the main screen's menu and checks what they store in
 * settings and which named events the publisher then writes to the event table. Most tests save a
 * dialog, wait for background publishing with joinWorkers, then read the table back as a map by
 * event name and measure each event's offset from its prayer time. publishOn reruns the publisher
 * with Friday and Ramadan forced, so day-dependent events can be checked on any real date. The
 * last tests follow the published table to the single scheduled alarm, the receiver, the
 * notification service, and republishing at boot.
 */
package com.ft.muslimmanager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TimePicker;

import com.ft.muslimmanager.entities.Event;
import com.ft.muslimmanager.utils.EventManager;
import com.ft.muslimmanager.utils.EventPublisher;

import org.junit.Test;
import org.mockito.MockedStatic;
import org.mockito.Mockito;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.fakes.RoboMenuItem;

import java.util.Calendar;
import java.util.Collection;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

public class AlertsTest extends AppTest {

	/**
	 * Opens the prayer settings menu, clicks one of its buttons and returns the newest dialog,
	 * which is the one that click opened; the menu dialog stays open underneath.
	 */
	private Dialog openPrayerSetting(PrayerManager main, int button) {
		main.onOptionsItemSelected(new RoboMenuItem(R.id.menu_prayersettings));
		ShadowDialog.getLatestDialog().findViewById(button).performClick();
		return ShadowDialog.getLatestDialog();
	}

	private static void select(Dialog dialog, int spinner, int position) {
		((Spinner) dialog.findViewById(spinner)).setSelection(position);
	}

	/**
	 * Reads the whole event table keyed by event name; if two events share a name, the one read
	 * later replaces the earlier.
	 */
	private Map<String, Event> events() {
		Map<String, Event> byName = new HashMap<String, Event>();
		for (Event e : EventManager.queryEvents(app.getContentResolver()))
			byName.put(e.getEventName(), e);
		return byName;
	}

	/** Rebuilds the event table in this thread, with today taken as a Friday and in Ramadan or not. */
	private Map<String, Event> publishOn(boolean friday, boolean ramadan) {
		// Mockito static mocks act only in the thread that created them, so the publisher runs
		// through run() on this thread rather than being started. CALLS_REAL_METHODS keeps the
		// rest of Schedule real, and the mock is closed before the table is read.
		try (MockedStatic<Schedule> day = Mockito.mockStatic(Schedule.class, Mockito.CALLS_REAL_METHODS)) {
			day.when(Schedule::isFriday).thenReturn(friday);
			day.when(Schedule::isRamadan).thenReturn(ramadan);
			new EventPublisher(app).run();
		}
		return events();
	}

	/**
	 * Whole minutes from the given time to the event, truncated toward zero by integer division:
	 * an event 30 seconds late gives 0, one 3 minutes early gives -3.
	 */
	private static long minutesAfter(GregorianCalendar time, Event e) {
		return (e.getDate().getTime() - time.getTimeInMillis()) / 60000;
	}

	@Test
	public void fajrAlertsAreSavedAndPublished() {
		PrayerManager main = startMain();
		Dialog fajr = openPrayerSetting(main, R.id.set_fajr);

		// Iqamath after mute start: refused, nothing saved.
		select(fajr, R.id.iqamathspin, 4);
		select(fajr, R.id.automutestartspin, 2);
		fajr.findViewById(R.id.save_settings).performClick();
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Iqamath should fall before mute start"));
		assertFalse(VARIABLE.settings.contains("FAJRiqamath"));
		assertTrue("kept open for re-selection", fajr.isShowing());
		// A duration without a mute start: refused too.
		select(fajr, R.id.iqamathspin, 2);
		select(fajr, R.id.automutestartspin, 0);
		select(fajr, R.id.automutedurationspin, 2);
		fajr.findViewById(R.id.save_settings).performClick();
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Please Select Auto Mute Start"));
		assertFalse(VARIABLE.settings.contains("FAJRautoMuteDurationIndex"));

		// A valid set. The assertions below expect iqamath position 2 to mean 10 minutes and mute
		// start position 3 to mean 15 minutes after the azan. The duration position 2 still
		// selected means a 10 minute mute, so the mute ends at 15 + 10 = 25.
		select(fajr, R.id.alertnotspin, 2);
		select(fajr, R.id.automutestartspin, 3);
		fajr.findViewById(R.id.save_settings).performClick();
		// Saving publishes the events on another thread; without joining it the table could still
		// hold the old events.
		joinWorkers();
		assertFalse(fajr.isShowing());
		assertTrue(com.ft.muslimmanager.dialog.PrayersConfigurationDialog.settingsUpdated);

		GregorianCalendar time = Schedule.today().getTimes()[CONSTANT.FAJR];
		Map<String, Event> events = events();
		// The azan is a media-start event whose parameter string is compared whole; after the
		// reset below it is expected to hold a different value.
		Event azan = events.get("FAJR_ALERTNOTIFICATION");
		assertEquals("MEDIASTART", azan.getEventType());
		assertEquals("2131034113", azan.getEventParamsInString());
		assertEquals(0, minutesAfter(time, azan));
		assertEquals(10, minutesAfter(time, events.get("FAJR_IQAMATH")));
		assertEquals(15, minutesAfter(time, events.get("FAJR_MUTESTART")));
		assertEquals(25, minutesAfter(time, events.get("FAJR_MUTEEND")));
		assertEquals("AUTOMUTEEND", events.get("FAJR_MUTEEND").getEventType());

		// Reset: the defaults (short azan) again.
		fajr = openPrayerSetting(main, R.id.set_fajr);
		// Reset restores the defaults and republishes by itself, with no save click.
		fajr.findViewById(R.id.reset_settings).performClick();
		joinWorkers();
		assertEquals("2131034117", events().get("FAJR_ALERTNOTIFICATION").getEventParamsInString());
	}

	@Test
	public void unsavedChangesAreQuestioned() {
		PrayerManager main = startMain();
		Dialog asr = openPrayerSetting(main, R.id.set_asr);
		// Spinner selection callbacks come through the main looper, so it is idled after opening
		// and again after the change. Dismissing then finds an unsaved change and asks for
		// confirmation rather than closing quietly.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		select(asr, R.id.iqamathspin, 1);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		asr.dismiss();
		assertEquals("Settings Confirmation", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		// Confirming saves the spinner position itself: position 1 is read back as ASRiqamath 1.
		ShadowAlertDialog.getLatestAlertDialog().getButton(Dialog.BUTTON_POSITIVE).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		joinWorkers();
		assertEquals(1, VARIABLE.settings.getInt("ASRiqamath", -1));
	}

	@Test
	public void jumaahReplacesDhuhrOnFridays() {
		PrayerManager main = startMain();
		Dialog jumaah = openPrayerSetting(main, R.id.set_jumaah);
		TimePicker time = (TimePicker) jumaah.findViewById(R.id.prayerchangetime);
		time.setHour(13);
		time.setMinute(30);
		select(jumaah, R.id.iqamathspin, 2);
		select(jumaah, R.id.automutestartspin, 3);
		select(jumaah, R.id.automutedurationspin, 4);
		((CheckBox) jumaah.findViewById(R.id.azancheckbox)).setChecked(true);
		jumaah.findViewById(R.id.save_settings).performClick();
		joinWorkers();

		// On a forced Friday the Jumaah events replace Dhuhr's azan and follow the hand-set 13:30:
		// iqamath at +10, mute at +15 and mute end at +35. Duration position 4 is therefore
		// expected as 20 minutes.
		Map<String, Event> friday = publishOn(true, false);
		assertNull(friday.get("DHUHR_ALERTNOTIFICATION"));
		// Cloned so that setting 13:30 leaves the times held by today's Schedule unchanged.
		GregorianCalendar at = (GregorianCalendar) Schedule.today().getTimes()[CONSTANT.DHUHR].clone();
		at.set(Calendar.HOUR_OF_DAY, 13);
		at.set(Calendar.MINUTE, 30);
		assertEquals(0, minutesAfter(at, friday.get("JUMAAH_ALERTNOTIFICATION")));
		assertEquals(10, minutesAfter(at, friday.get("JUMAAH_IQAMATH")));
		assertEquals(15, minutesAfter(at, friday.get("JUMAAH_MUTESTART")));
		assertEquals(35, minutesAfter(at, friday.get("JUMAAH_MUTEEND")));

		// A second publish with Friday off is expected to leave no Jumaah events and to bring the
		// Dhuhr azan back.
		Map<String, Event> thursday = publishOn(false, false);
		assertNull(thursday.get("JUMAAH_IQAMATH"));
		assertNotNull(thursday.get("DHUHR_ALERTNOTIFICATION"));
	}

	@Test
	public void saherAlertIsPublishedDuringRamadan() {
		PrayerManager main = startMain();
		Dialog ramadan = openPrayerSetting(main, R.id.set_ramadan);
		// The saher dialog opens from the Ramadan dialog; its two checkboxes turn on the alert and
		// its countdown.
		ramadan.findViewById(R.id.set_saheralert).performClick();
		Dialog saher = ShadowDialog.getLatestDialog();
		((CheckBox) saher.findViewById(R.id.alertnotcheckbox)).setChecked(true);
		((CheckBox) saher.findViewById(R.id.countdowncheckbox)).setChecked(true);
		saher.findViewById(R.id.save_settings).performClick();
		joinWorkers();

		GregorianCalendar fajr = Schedule.today().getTimes()[CONSTANT.FAJR];
		Map<String, Event> inRamadan = publishOn(false, true);
		Event alert = inRamadan.get("SAHER_ALERTNOTIFICATION");
		// The alert is compared with Fajr in milliseconds. The Fajr azan, 30 seconds later, is
		// checked the same way, because minutesAfter would truncate it to 0.
		assertEquals(fajr.getTimeInMillis(), alert.getDate().getTime());
		assertEquals("2131034116", alert.getEventParamsInString());
		assertEquals(-3, minutesAfter(fajr, inRamadan.get("SAHER_COUNTDOWN")));
		// The Fajr azan moves 30 seconds so that both can be heard.
		assertEquals(30000, inRamadan.get("FAJR_ALERTNOTIFICATION").getDate().getTime() - fajr.getTimeInMillis());

		// With Ramadan off, the same publish yields no saher alert.
		assertNull(publishOn(false, false).get("SAHER_ALERTNOTIFICATION"));
	}

	@Test
	public void publishedEventsSetTheAlarmForTheNextOne() {
		// Runs the publisher directly on this thread, with no activity started; joinWorkers still
		// waits for any threads it set off.
		new EventPublisher(app).run();
		joinWorkers();
		Event cutoff = EventManager.queryEventByName("Cutoff", app.getContentResolver());
		// Next local midnight: the day is advanced and a new calendar is built from its year,
		// month and day alone, which leaves the clock fields at zero. For example, 15:40 on the
		// 11th gives 00:00 on the 12th.
		GregorianCalendar midnight = new GregorianCalendar();
		midnight.add(Calendar.DAY_OF_MONTH, 1);
		assertEquals(0, minutesAfter(new GregorianCalendar(midnight.get(Calendar.YEAR), midnight.get(Calendar.MONTH), midnight.get(Calendar.DAY_OF_MONTH)), cutoff));
		assertEquals("CUTOFF", cutoff.getEventType());

		Event next = EventManager.nextEvent(app.getContentResolver());
		AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		// Only one alarm is pending after publishing, and it is set for the earliest remaining
		// event.
		assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
		assertEquals(next.getDate().getTime(), shadowOf(alarms).peekNextScheduledAlarm().triggerAtTime);

		// The alarm goes off: the receiver hands the event to the service.
		shadowOf(alarms).fireAlarm(shadowOf(alarms).peekNextScheduledAlarm());
		// Firing the alarm delivers its broadcast. Idling the main looper lets the receiver run
		// and start the service, whose intent carries the event's type and description as extras.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		Intent service = shadowOf(app).getNextStartedService();
		assertEquals(next.getEventType(), service.getStringExtra("eventType"));
		assertEquals(next.getEventDescription(), service.getStringExtra("eventDescription"));
	}

	@Test
	public void bootRepublishesEvents() {
		// The table is emptied first so that any event found afterwards comes from the boot
		// broadcast, which is delivered by calling the receiver directly.
		EventManager.deleteAll(app.getContentResolver());
		new com.ft.muslimmanager.receiver.BootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
		joinWorkers();
		Collection<Event> events = EventManager.queryEvents(app.getContentResolver());
		// More than one event is published, and the day's cutoff is among them.
		assertTrue(events.size() > 1);
		assertNotNull(EventManager.queryEventByName("Cutoff", app.getContentResolver()));
	}
}
