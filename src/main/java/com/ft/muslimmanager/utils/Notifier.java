/*
 * Raises a prayer-time alert: a status bar notification, and the alarm sound when the phone's
 * ringer is normal and no call is active. Static fields share the context, the current
 * notification and the media player between start, the player's completion callback and stop. Each
 * start first cancels the previous alert and frees its player; when sound ends, the notification
 * is reposted without its stop hint. While no sound plays, the wake lock is released after
 * CONSTANT.POST_NOTIFICATION_DELAY, and stop releases it at once. An unlicensed install also
 * brings up the main screen with each alert.
 */
package com.ft.muslimmanager.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.ft.muslimmanager.CONSTANT;
import com.ft.muslimmanager.PrayerManager;
import com.ft.muslimmanager.R;
import com.ft.muslimmanager.WakeLock;
import com.ft.muslimmanager.receiver.ClearNotificationReceiver;
import com.ft.muslimmanager.receiver.ClickNotificationReceiver;

import java.util.Date;

public class Notifier {

	private static MediaPlayer mediaPlayer;
	private static Notification notification;
	private static Context context;
	
	public static void start(Context context, int alarm, String text) {
		Notifier.context = context;
		
		notification = new Notification(R.drawable.clock,"", new Date().getTime());
		notification.tickerText = text;
		
		// Runs before the new player is created, so the previous player is freed and every
		// notification of the app is cancelled.
		stopNotification();
		
		AudioManager audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
		int mode = audioManager.getRingerMode();
		
		TelephonyManager telephonyManager = ((TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE));
		int telephoneMode = telephonyManager.getCallState(); 
               
        // Sound plays only with the ringer in normal mode and the phone idle; silent, vibrate or
        // an active call leaves the alert to the notification defaults alone.
        if (mode != AudioManager.RINGER_MODE_SILENT && mode != AudioManager.RINGER_MODE_VIBRATE && telephoneMode == TelephonyManager.CALL_STATE_IDLE) {
        
        	notification.tickerText += " ("+context.getString(R.string.stop)+")";
            mediaPlayer = MediaPlayer.create(context, alarm);
            mediaPlayer.setScreenOnWhilePlaying(true);
            
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {				
				@Override
				public void onCompletion(MediaPlayer mp) {
					// Removes the stop hint added above and clears the defaults, so the reposted
					// notification neither vibrates nor flashes again.
					notification.tickerText = notification.tickerText.toString().replace(" ("+Notifier.context.getString(R.string.stop)+")", "");
					notification.defaults = 0;
					startNotification();
				}
			});
            try{
            	mediaPlayer.start();
            }catch (Exception e) {     	
            	notification.tickerText += " - "+context.getString(R.string.error_playing_alert);
            }
            
            // The player supplies the sound, so the notification itself adds only vibration and
            // lights.
            notification.defaults = Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS;
            
        }else{
        	notification.defaults = Notification.DEFAULT_ALL;
        }       
        
        startNotification();
		showMainScreen();
	}
	
	private static void showMainScreen(){
		// Requires LicenseManager.init to have loaded a license; the main screen opens only for an
		// invalid one.
		if(!LicenseManager.isValid()){
			Intent i = new Intent(context, PrayerManager.class);
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(i);
		}
	}
	
	public static void stop(){
		stopNotification();
		WakeLock.release();
	}
	
	private static void stopNotification(){
		if(mediaPlayer != null && mediaPlayer.isPlaying()){
			mediaPlayer.stop();
		}
		// The stopped or finished player is freed; the next alert creates its own.
		if(mediaPlayer != null){
			mediaPlayer.release();
			mediaPlayer = null;
		}
		if(context != null){
			NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
			notificationManager.cancelAll();
		}
	}
	
	private static void startNotification(){
		Intent intent = new Intent(context,PrayerManager.class);
		// setLatestEventInfo sets a content intent, but the next line replaces it, so a tap sends
		// the ClickNotificationReceiver broadcast instead of opening the screen directly.
		notification.setLatestEventInfo(context,context.getString(R.string.app_name), notification.tickerText,PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT| PendingIntent.FLAG_ONE_SHOT));
		
		notification.contentIntent = PendingIntent.getBroadcast(context, 0, new Intent(context, ClickNotificationReceiver.class), PendingIntent.FLAG_CANCEL_CURRENT| PendingIntent.FLAG_ONE_SHOT);
		// Dismissing the notification sends the ClearNotificationReceiver broadcast; the two
		// broadcasts name different receivers, so sharing request code 0 does not merge them.
		notification.deleteIntent = PendingIntent.getBroadcast(context, 0, new Intent(context, ClearNotificationReceiver.class), PendingIntent.FLAG_CANCEL_CURRENT| PendingIntent.FLAG_ONE_SHOT);

		NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		// The fixed id 1 makes each post replace the previous notification rather than add
		// another.
		notificationManager.notify(1, notification);

		// Without a playing alert, keep the device awake briefly before releasing the lock. The
		// release is posted for five seconds later, so the calling thread, often the main one
		// (the completion callback), is not blocked.
		if(mediaPlayer == null || !mediaPlayer.isPlaying()){
			new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
				public void run() {
					WakeLock.release();
				}
			}, CONSTANT.POST_NOTIFICATION_DELAY);
		}
	}
}
