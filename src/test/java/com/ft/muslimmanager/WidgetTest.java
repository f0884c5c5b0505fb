/*
 * Builds both prayer-time home-screen widgets through Robolectric's shadow AppWidgetManager and
 * inspects their rendered views. assertShowsTimes checks that each prayer row shows today's
 * Schedule time as "h:mm a" and that only the next prayer's row is red. The test also checks the
 * full widget's Gregorian and Hijri dates, and that clicking each widget starts PrayerManager.
 */
package com.ft.muslimmanager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.ft.muslimmanager.widget.PrayerTimeWidget;
import com.ft.muslimmanager.widget.ShortPrayerTimeWidget;

import org.junit.Test;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.text.SimpleDateFormat;
import java.util.Date;

public class WidgetTest extends AppTest {

	/** The row that shows each time index: sunrise has none and points at Dhuhr, next Fajr at Fajr. */
	private static final int[] ROW = { 0, 1, 1, 2, 3, 4, 0 };

	private void assertShowsTimes(View widget, int[] rows, int[] times) {
		Schedule today = Schedule.today();
		SimpleDateFormat format = new SimpleDateFormat("h:mm a");
		// Turns the next time index into a position in rows; for example, Asr at index 3 maps to
		// position 2, so the third row passed in must be red.
		int next = ROW[today.nextTimeIndex()];
		for (int r = 0; r < rows.length; r++) {
			TextView row = (TextView) widget.findViewById(rows[r]);
			// Both callers pass times {0, 2, 3, 4, 5}, so sunrise at index 1 never gets a row of
			// its own.
			assertEquals(format.format(today.getTimes()[times[r]].getTime()), row.getText().toString());
			assertEquals(r == next ? Color.RED : Color.DKGRAY, row.getCurrentTextColor());
		}
	}

	@Test
	public void bothWidgetsShowTheDayAndOpenTheMainScreen() {
		ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
		int full = widgets.createWidget(PrayerTimeWidget.class, R.layout.widget);
		int compact = widgets.createWidget(ShortPrayerTimeWidget.class, R.layout.short_widget);

		View view = widgets.getViewFor(full);
		assertShowsTimes(view, new int[] { R.id.widget_fajr, R.id.widget_dhuhr, R.id.widget_asr, R.id.widget_maghrib, R.id.widget_ishaa }, new int[] { 0, 2, 3, 4, 5 });
		assertEquals(new SimpleDateFormat("MM/dd/yyyy").format(new Date()), ((TextView) view.findViewById(R.id.widget_greg)).getText().toString());
		assertEquals(Schedule.today().hijriDateToString(app), ((TextView) view.findViewById(R.id.widget_hijri)).getText().toString());
		view.findViewById(R.id.widget_time).performClick();
		// getNextStartedActivity removes the intent it returns, so the check after the compact
		// widget's click sees only that click's intent.
		assertEquals(PrayerManager.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

		view = widgets.getViewFor(compact);
		assertShowsTimes(view, new int[] { R.id.swidget_fajr, R.id.swidget_dhuhr, R.id.swidget_asr, R.id.swidget_magrib, R.id.swidget_isha }, new int[] { 0, 2, 3, 4, 5 });
		view.findViewById(R.id.swidget).performClick();
		assertEquals(PrayerManager.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}
}
