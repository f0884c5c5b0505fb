/*
 * Fills every placed instance of the compact widget with today's five prayer times and marks the
 * next prayer in red; it shows no dates. The system callbacks and the static entry point both load
 * settings through VARIABLE. They then pass widget ids to the private publishTime, which reads the
 * time-format preference and builds one RemoteViews per id from a single Schedule.
 */
package com.ft.muslimmanager.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.widget.RemoteViews;

import com.ft.muslimmanager.CONSTANT;
import com.ft.muslimmanager.PrayerManager;
import com.ft.muslimmanager.R;
import com.ft.muslimmanager.Schedule;
import com.ft.muslimmanager.VARIABLE;

import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;

public class ShortPrayerTimeWidget extends AppWidgetProvider {

    @Override
    public void onReceive(Context context, Intent intent) {
        // After super handles the standard widget actions, all instances are redrawn whatever the
        // action was.
        super.onReceive(context, intent);
        publishTime(context);
    }

    public static void publishTime(Context context){
        VARIABLE.initializeSettings(context);
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        // Looks up the ids of every placed instance of this provider. With none placed the array
        // is empty and nothing is drawn.
        int[] widgets = manager.getAppWidgetIds(new ComponentName(context,ShortPrayerTimeWidget.class));
        publishTime(context, manager, widgets);
    }
    
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager,
            int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // Settings are loaded here as well because the private publishTime reads VARIABLE.settings
        // directly.
        VARIABLE.initializeSettings(context);
        publishTime(context, appWidgetManager, appWidgetIds);
    }

    private static void publishTime(Context context,
            AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // The schedule is computed once, so all instances share the same times and the same
        // next-prayer index.
        Schedule day = Schedule.today();
        GregorianCalendar[] s = day.getTimes();
        SimpleDateFormat timeFormat = new SimpleDateFormat("h:mm a");
        int type = VARIABLE.settings.getInt("timeFormatIndex", CONSTANT.DEFAULT_TIME_FORMAT);
        // Index 0 keeps "h:mm a", so 21:30 shows as "9:30 PM". Any other index uses "k:mm ", with
        // hours 1 to 24, giving "21:30 " with a trailing space.
        if (type != 0) {
            timeFormat = new SimpleDateFormat("k:mm ");
        }
        for (int i = 0; i < appWidgetIds.length; i++) {
            RemoteViews views = new RemoteViews(context.getPackageName(),
                    R.layout.short_widget);
            views.setTextViewText(R.id.swidget_fajr,
                    timeFormat.format(s[CONSTANT.FAJR].getTime()));
            views.setTextViewText(R.id.swidget_dhuhr,
                    timeFormat.format(s[CONSTANT.DHUHR].getTime()));
            views.setTextViewText(R.id.swidget_asr,
                    timeFormat.format(s[CONSTANT.ASR].getTime()));
            views.setTextViewText(R.id.swidget_magrib,
                    timeFormat.format(s[CONSTANT.MAGHRIB].getTime()));
            views.setTextViewText(R.id.swidget_isha,
                    timeFormat.format(s[CONSTANT.ISHAA].getTime()));
            // Tapping the widget opens the main activity.
            Intent i1 = new Intent(context, PrayerManager.class);
            // The request code, intent and flags are the same on each pass, so every instance
            // shares an equal PendingIntent that opens PrayerManager.
            PendingIntent pi = PendingIntent.getActivity(context, 0, i1, 0);
            views.setOnClickPendingIntent(R.id.swidget, pi);
            setNextTime(day.nextTimeIndex(), views);
            appWidgetManager.updateAppWidget(appWidgetIds[i], views);
        }
    }

    /**
     * Dark gray on all five rows is the baseline, so the single red row set by setNextTime is the
     * only highlight.
     */
    private static void resetAll(RemoteViews v) {
        v.setTextColor(R.id.swidget_fajr, Color.DKGRAY);
        v.setTextColor(R.id.swidget_dhuhr, Color.DKGRAY);
        v.setTextColor(R.id.swidget_asr, Color.DKGRAY);
        v.setTextColor(R.id.swidget_magrib, Color.DKGRAY);
        v.setTextColor(R.id.swidget_isha, Color.DKGRAY);
    }

    /**
     * Sunrise has no row here, so a SUNRISE index lights the Dhuhr row, and NEXT_FAJR lights Fajr.
     * An index that matches none of these leaves the colors untouched.
     */
    private static void setNextTime(int n, RemoteViews remoteView) {
        if (n == CONSTANT.FAJR || n == CONSTANT.NEXT_FAJR) {
            resetAll(remoteView);
            remoteView.setTextColor(R.id.swidget_fajr, Color.RED);
        } else if (n == CONSTANT.DHUHR || n == CONSTANT.SUNRISE) {
            resetAll(remoteView);
            remoteView.setTextColor(R.id.swidget_dhuhr, Color.RED);
        } else if (n == CONSTANT.ASR) {
            resetAll(remoteView);
            remoteView.setTextColor(R.id.swidget_asr, Color.RED);
        } else if (n == CONSTANT.MAGHRIB) {
            resetAll(remoteView);
            remoteView.setTextColor(R.id.swidget_magrib, Color.RED);
        } else if (n == CONSTANT.ISHAA) {
            resetAll(remoteView);
            remoteView.setTextColor(R.id.swidget_isha, Color.RED);
        }
    }

}
