/*
 * On a received broadcast, holds a wake lock while it loads the licence and settings and then
 * starts an EventPublisher, releasing the lock once start returns.
 */
package com.ft.muslimmanager.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ft.muslimmanager.VARIABLE;
import com.ft.muslimmanager.WakeLock;
import com.ft.muslimmanager.utils.EventPublisher;
import com.ft.muslimmanager.utils.LicenseManager;

public class BootReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {

		WakeLock.acquire(context);
		LicenseManager.init(context);
		VARIABLE.initializeSettings(context);
		EventPublisher publisher = new EventPublisher(context);
		publisher.start();
		WakeLock.release();

	}
}
