package com.ft.muslimmanager;

import static org.junit.Assert.*;

import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	@Test
	public void startsWithHijriTitleTimetableAndLocation() {
		PrayerManager activity = Robolectric.buildActivity(PrayerManager.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.timetable);
		System.out.println(activity.getTitle());
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			System.out.println(list.getAdapter().getItem(i));
	}
}
