/*
 * Robolectric tests that hand StartNotificationService the intent an alarm event would carry and
 * check what follows: the posted notification and its ticker, the start of the main screen, the
 * ringer mode, the wake lock and the events written back. The app and joinWorkers come from
 * AppTest; handle returns only after joinWorkers, so the assertions see the service's finished
 * work. The notification and audio services are fetched from the same app context that the code
 * under test uses.
 */
package com.ft.muslimmanager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.os.PowerManager;

import com.ft.muslimmanager.receiver.ClearNotificationReceiver;
import com.ft.muslimmanager.receiver.ClickNotificationReceiver;
import com.ft.muslimmanager.service.StartNotificationService;
import com.ft.muslimmanager.utils.EventManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPowerManager;

import java.time.Duration;

public class AlarmHandlingTest extends AppTest {

	private NotificationManager notifications;
	private AudioManager audio;

	@Before
	public void soundsAndServices() {
		// The host's part: what the media player would learn from a raw sound file.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
	}

	/** The alarm's event, handed to the service as StartNotificationReceiver does. */
	private StartNotificationService handle(String type, String params, String description) {
		Intent event = new Intent().putExtra("eventType", type).putExtra("eventParams", params).putExtra("eventDescription", description);
		// Creates the service and delivers one start command with flags 0 and start id 1.
		StartNotificationService service = Robolectric.buildService(StartNotificationService.class, event).create().startCommand(0, 1).get();
		joinWorkers();
		return service;
	}

	@Test
	public void azanPlaysWithNotificationUntilDeletedOrTapped() {
		StartNotificationService service = handle("MEDIASTART", "2131034112", "Azan Notification For Prayer DHUHR");
		// The alert is expected under notification id 1.
		Notification posted = shadowOf(notifications).getNotification(1);
		assertEquals("Azan Notification For Prayer DHUHR (Stop)", posted.tickerText.toString());
		// The service itself starts the main screen, not only the notification tap.
		assertEquals(PrayerManager.class.getName(), shadowOf(service).getNextStartedActivity().getComponent().getClassName());
		// The next alarm is set after every event.
		assertNotNull(EventManager.queryEventByName("Cutoff", app.getContentResolver()));

		// Deleting the notification must leave none posted.
		new ClearNotificationReceiver().onReceive(app, new Intent());
		assertEquals(0, shadowOf(notifications).size());

		// A second alert posts again after the clear, so the tap can be checked on a fresh one.
		handle("MEDIASTART", "2131034115", "Iqamath Notification For Prayer ASR");
		assertEquals(1, shadowOf(notifications).size());
		// The tap clears the alert and starts the main screen from the app context.
		new ClickNotificationReceiver().onReceive(app, new Intent());
		assertEquals(0, shadowOf(notifications).size());
		assertEquals(PrayerManager.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	/** In silent mode no sound plays: the wake lock is let go five seconds on, without blocking. */
	@Test
	public void silentAlertKeepsTheDeviceAwakeBriefly() {
		audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
		// The test takes the lock itself, so the latest wake lock is the one the service must let
		// go.
		WakeLock.acquire(app);
		PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
		handle("MEDIASTART", "2131034115", "Iqamath Notification For Prayer ASR");
		assertEquals(Notification.DEFAULT_ALL, shadowOf(notifications).getNotification(1).defaults);
		// Still held when handle returns, which shows the release is delayed rather than done by
		// blocking.
		assertTrue(lock.isHeld());
		// Advances the main looper's clock five seconds and runs the posts that come due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertFalse(lock.isHeld());
	}

	@Test
	public void muteStartSilencesAndMuteEndRestores() {
		// Starting from vibrate shows that the end restores the mode saved before muting, not just
		// normal.
		audio.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
		handle("AUTOMUTESTART", null, "Mute Start for prayer ASR");
		assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
		handle("AUTOMUTEEND", null, "Mute Ending for prayer ASR");
		assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());
	}

	@Test
	public void cutoffRepublishesTheDay() {
		// The table is emptied first, so more than one event afterwards can only come from the
		// cutoff.
		EventManager.deleteAll(app.getContentResolver());
		handle("CUTOFF", null, null);
		assertTrue(EventManager.queryEvents(app.getContentResolver()).size() > 1);
	}
}
