/*
 * set schedules a wake-up alarm back to this receiver, and onReceive passes the fired intent to
 * StartNotificationService. That service calls setNext to schedule the next event, which forms a
 * loop.
 */
package com.ft.muslimmanager.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ft.muslimmanager.PrayerManager;
import com.ft.muslimmanager.WakeLock;
import com.ft.muslimmanager.entities.Event;
import com.ft.muslimmanager.service.StartNotificationService;
import com.ft.muslimmanager.utils.EventManager;
import com.ft.muslimmanager.utils.EventPublisher;

public class StartNotificationReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// Not released here; StartNotificationService's event handlers release it.
		WakeLock.acquire(context);
		context.startService(new Intent(context,
				StartNotificationService.class).putExtras(intent));
	}

	/**
	 * With no next event left, runs EventPublisher instead of scheduling an alarm.
	 */
	public static void setNext(Context context) {
		Event nextEvent = EventManager.nextEvent(context.getContentResolver());
		if (nextEvent == null) {
			EventPublisher publisher = new EventPublisher(context);
			publisher.start();
		} else {
			set(context, nextEvent);
		}
		
	}

	private static void set(Context context, Event event) {
		// StartNotificationService reads these three extras back when the alarm fires.
		Intent intent = new Intent(context, StartNotificationReceiver.class);
		intent.putExtra("eventType", event.getEventType());
		intent.putExtra("eventParams", event.getEventParamsInString());
		intent.putExtra("eventDescription", event.getEventDescription());

		AlarmManager am = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		// Request code 0 with FLAG_CANCEL_CURRENT cancels any pending alarm intent for this
		// receiver, so only the newest scheduled event can fire.
		am.set(AlarmManager.RTC_WAKEUP, event.getDate().getTime(), PendingIntent.getBroadcast(
				context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT));
		
		PrayerManager.updateWidget(context);

	}
}
