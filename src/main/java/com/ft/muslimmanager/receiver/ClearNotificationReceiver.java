/*
 * Stops the current notification through Notifier.stop on any broadcast, ignoring both the context
 * and the intent contents.
 */
package com.ft.muslimmanager.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ft.muslimmanager.utils.Notifier;

public class ClearNotificationReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Notifier.stop();
	}
}
