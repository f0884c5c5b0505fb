package com.ft.muslimmanager.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ft.muslimmanager.PrayerManager;
import com.ft.muslimmanager.utils.Notifier;

public class ClickNotificationReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// A tap on the alert stops it and brings up the main screen.
		Notifier.stop();
		Intent i = new Intent(context, PrayerManager.class);
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(i);
	}
}
