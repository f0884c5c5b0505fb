/*
 * Handles a fired event alarm. It reloads settings and the licence, then on a new thread brings
 * the main activity forward if it is running, acts on the event named in the intent extras, and
 * asks StartNotificationReceiver to schedule the next one. Auto-mute start and end share the saved
 * "UserMode" ringer setting.
 */
package com.ft.muslimmanager.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.IBinder;
import android.util.Log;

import com.ft.muslimmanager.PrayerManager;
import com.ft.muslimmanager.VARIABLE;
import com.ft.muslimmanager.WakeLock;
import com.ft.muslimmanager.dialog.CountDownDialog;
import com.ft.muslimmanager.entities.EventType;
import com.ft.muslimmanager.receiver.StartNotificationReceiver;
import com.ft.muslimmanager.utils.EventPublisher;
import com.ft.muslimmanager.utils.LicenseManager;
import com.ft.muslimmanager.utils.Notifier;

import java.util.Date;

public class StartNotificationService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onStart(Intent intent, int startId) {
		VARIABLE.initializeSettings(this);
		LicenseManager.init(this);

		// Declared locally so that run can call the enclosing service's startActivity and
		// getSystemService directly.
		final class StartNotificationTask implements Runnable {
			private Context c;
			private Intent i;

			public StartNotificationTask(Context c, Intent i) {
				this.c = c;
				this.i = i;
			}

			@Override
			public void run() {
				if (VARIABLE.mainActivityIsRunning) {
					Intent appIntent = new Intent(c, PrayerManager.class);
					// NEW_TASK is needed because the activity is started from a service, not from
					// an activity context.
					appIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
							| Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(appIntent);
				}
				if (i != null) {
					String eventType = i.getStringExtra("eventType");
					String eventParams = i.getStringExtra("eventParams");
					String eventDescription = i
							.getStringExtra("eventDescription");
					invokeEvent(eventType, eventParams, eventDescription);
				}

				// Also runs when the intent is null, so the alarm chain continues after each
				// start.
				StartNotificationReceiver.setNext(c);
			}

			private void invokeEvent(String eventType, String eventParams,
					String eventDescription) {
				// eventType must be non-null, since equals is called on it; an unknown type
				// matches no branch and does nothing.
				if (eventType.equals(EventType.MEDIASTART)) {
					// Only the first comma-separated parameter is used, parsed as an int: "7,x"
					// gives 7.
					final String fileId = eventParams.split(",")[0];
					final int fileInt = Integer.parseInt(fileId);
					Notifier.start(c, fileInt, eventDescription);
				} else if (eventType.equals(EventType.AUTOMUTESTART)) {
					final AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

					// remember the user's ringer mode so it can be restored afterwards
					SharedPreferences.Editor editor = VARIABLE.settings.edit();
					// commit writes synchronously, so the saved mode is stored before the ringer
					// is silenced.
					editor.putInt("UserMode", am.getRingerMode());
					editor.commit();

					if (LicenseManager.isValid()) {
						am.setRingerMode(AudioManager.RINGER_MODE_SILENT);
					} else {
						am.setRingerMode(AudioManager.RINGER_MODE_SILENT);
					}
					WakeLock.release();

				} else if (eventType.equals(EventType.AUTOMUTEEND)) {
					final AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
					// Falls back to normal ringer mode when no start event saved a value.
					final int userMode = VARIABLE.settings.getInt("UserMode",
							AudioManager.RINGER_MODE_NORMAL);
					am.setRingerMode(userMode);
					WakeLock.release();
				} else if (eventType.equals(EventType.AUTOANSWERSTART)) {

				} else if (eventType.equals(EventType.AUTOANSWEREND)) {

				} else if (eventType.equals(EventType.CUTOFF)) {
					// A cutoff runs EventPublisher again before setNext looks up the next event.
					EventPublisher publisher = new EventPublisher(c);
					publisher.start();
					Log.i("Event Execution",
							"Cutoff started at " + new Date());
					WakeLock.release();

				} else if (eventType.equals(EventType.COUNTDOWN)) {
					// Defaults to 3 minutes: "5" gives 5, while a missing or non-numeric parameter
					// leaves 3.
					int minutes = 3;
					try {
						minutes = Integer.parseInt(eventParams);
					} catch (NumberFormatException nfe) {
					}

					Intent intent = new Intent(c, CountDownDialog.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.putExtra("MINUTES", minutes);
					intent.putExtra("TEXT", eventDescription);
					startActivity(intent);
					Log.i("Event Execution", "Countdown started at " + new Date());
					WakeLock.release();
				}
			}

		}
		new Thread(new StartNotificationTask(this, intent)).start();
	}
}
