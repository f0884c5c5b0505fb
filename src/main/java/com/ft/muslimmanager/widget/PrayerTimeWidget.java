/*
 * Fills every placed instance of this widget with today's five prayer times, the Gregorian and
 * Hijri dates, and a red mark on the next prayer. The system callbacks and the public static entry
 * point both load settings through VARIABLE first. They then pass a list of widget ids to the
 * private publishTime, which builds one RemoteViews per id from a single Schedule. That order is
 * needed because the private method reads the time-format preference from VARIABLE.settings.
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
import java.util.Date;
import java.util.GregorianCalendar;

public class PrayerTimeWidget extends AppWidgetProvider {

    /**
     * Every broadcast sent to this provider ends here. Super dispatches the standard widget
     * actions, then all instances are redrawn whatever the action was.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        publishTime(context);
    }

    /**
     * Public so other code can refresh the widget outside a broadcast. It asks the manager for the
     * ids of every placed instance of this provider; with none placed the array is empty and the
     * loop does nothing.
     */
    public static void publishTime(Context context){
        VARIABLE.initializeSettings(context);
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        int[] widgets = manager.getAppWidgetIds(new ComponentName(context,
                PrayerTimeWidget.class));
        publishTime(context, manager, widgets);
    }
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager,
            int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        VARIABLE.initializeSettings(context);
        publishTime(context, appWidgetManager, appWidgetIds);
    }
    private static void publishTime(Context context,
            AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // One Schedule is built before the loop, so every instance shows the same times and the
        // same highlight.
        Schedule day = Schedule.today();
        GregorianCalendar[] s = day.getTimes();
        SimpleDateFormat timeFormat = new SimpleDateFormat("h:mm a");
        int type = VARIABLE.settings.getInt("timeFormatIndex", CONSTANT.DEFAULT_TIME_FORMAT);
        // A stored index of 0 keeps the 12-hour pattern, so 13:05 shows as "1:05 PM". Any other
        // index uses hours 1 to 24, giving "13:05 " with a trailing space.
        if (type != 0) {
            timeFormat = new SimpleDateFormat("k:mm ");
        }
        for (int i = 0; i < appWidgetIds.length; i++) {
            RemoteViews views = new RemoteViews(context.getPackageName(),
                    R.layout.widget);
            views.setTextViewText(R.id.widget_fajr,
                    timeFormat.format(s[CONSTANT.FAJR].getTime()));
            views.setTextViewText(R.id.widget_dhuhr,
                    timeFormat.format(s[CONSTANT.DHUHR].getTime()));
            views.setTextViewText(R.id.widget_asr,
                    timeFormat.format(s[CONSTANT.ASR].getTime()));
            views.setTextViewText(R.id.widget_maghrib,
                    timeFormat.format(s[CONSTANT.MAGHRIB].getTime()));
            views.setTextViewText(R.id.widget_ishaa,
                    timeFormat.format(s[CONSTANT.ISHAA].getTime()));
            views.setTextViewText(R.id.widget_greg,
                    new SimpleDateFormat("MM/dd/yyyy").format(new Date()));
            views.setTextViewText(R.id.widget_hijri, day.hijriDateToString(context));
            // Tapping the widget opens the main activity.
            Intent i1 = new Intent(context, PrayerManager.class);
            // The request code, intent and flags are the same on each pass, so every instance gets
            // an equal PendingIntent.
            PendingIntent pi = PendingIntent.getActivity(context, 0, i1, 0);
            views.setOnClickPendingIntent(R.id.widget_time, pi);
            setNextTime(day.nextTimeIndex(), views);
            appWidgetManager.updateAppWidget(appWidgetIds[i], views);
        }
    }

    /**
     * Sets all five rows to dark gray as a baseline, so the one row that setNextTime turns red is
     * the only highlight.
     */
    private static void resetAll(RemoteViews v) {
        v.setTextColor(R.id.widget_fajr, Color.DKGRAY);
        v.setTextColor(R.id.widget_dhuhr, Color.DKGRAY);
        v.setTextColor(R.id.widget_asr, Color.DKGRAY);
        v.setTextColor(R.id.widget_maghrib, Color.DKGRAY);
        v.setTextColor(R.id.widget_ishaa, Color.DKGRAY);
    }

    /**
     * SUNRISE has no row of its own, so when sunrise is next the Dhuhr row is lit, and NEXT_FAJR
     * lights the Fajr row. An index that matches none of these adds no color actions, leaving the
     * layout's own colors.
     */
    private static void setNextTime(int n, RemoteViews remoteView) {
        if (n == CONSTANT.FAJR || n == CONSTANT.NEXT_FAJR) {
            resetAll(remoteView);
            remoteView.setTextColor(R.id.widget_fajr, Color.RED);
        } else if (n == CONSTANT.DHUHR || n == CONSTANT.SUNRISE) {
            resetAll(remoteView);
            remoteView.setTextColor(R.id.widget_dhuhr, Color.RED);
        } else if (n == CONSTANT.ASR) {
            resetAll(remoteView);
            remoteView.setTextColor(R.id.widget_asr, Color.RED);
        } else if (n == CONSTANT.MAGHRIB) {
            resetAll(remoteView);
            remoteView.setTextColor(R.id.widget_maghrib, Color.RED);
        } else if (n == CONSTANT.ISHAA) {
            resetAll(remoteView);
            remoteView.setTextColor(R.id.widget_ishaa, Color.RED);
        }
    }
}
