/*
 * Starts the main activity with terms already accepted and checks its first screen and menu
 * actions. These are the Hijri title, the timetable and its mark for the next time, the location
 * panel, the unlicensed ad and Buy item, the terms dialog, refresh, sharing, help and information,
 * and a licence key for another device. Results are read through Robolectric shadows: dialogs
 * shown, activities started, toasts, and a RoboMenu filled by the activity.
 */
package com.ft.muslimmanager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ft.muslimmanager.dialog.TermsAndConditionDialog;
import com.ft.muslimmanager.utils.EventManager;
import com.ft.muslimmanager.utils.LicenseManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;

import java.util.Map;

public class MainScreenTest extends AppTest {

	@Test
	public void startsWithHijriTitleTimetableAndLocation() {
		PrayerManager main = startMain();

		assertEquals(Schedule.today().hijriDateToString(main), main.getTitle().toString());
		assertTrue(main.getTitle().toString().endsWith(" AH"));
		System.out.println(main.getTitle());

		// The adapter yields one map per row: seven rows, each with hours and minutes in "time"
		// and the am/pm part in a separate field.
		ListView list = (ListView) main.findViewById(R.id.timetable);
		assertEquals(7, list.getAdapter().getCount());
		int marked = 0;
		for (int i = 0; i < 7; i++) {
			Map<?, ?> row = (Map<?, ?>) list.getAdapter().getItem(i);
			System.out.println(row.get("time_name") + "\t" + row.get("time") + " " + row.get("time_am_pm") + " " + row.get("mark"));
			assertTrue(String.valueOf(row.get("time")).matches("\\d{1,2}:\\d\\d"));
			// A row with a non-empty mark is the highlighted one; exactly one row may be marked,
			// and it must be the row of Schedule's next time index.
			if (!"".equals(row.get("mark"))) {
				marked++;
				assertEquals(Schedule.today().nextTimeIndex(), i);
			}
		}
		assertEquals(1, marked);

		// No location yet: the default place, in manual mode.
		assertEquals(View.VISIBLE, main.findViewById(R.id.place).getVisibility());
		assertTrue(text(main, R.id.string1).contains("MAKKAH"));
		assertEquals("Setting: Manual", text(main, R.id.string6));

		// Unlicensed: the ad row and its message, and Buy in the menu.
		assertEquals(View.VISIBLE, main.findViewById(R.id.advertisement).getVisibility());
		assertEquals(main.getString(R.string.messageinternet), text(main, R.id.messageText));
		// A RoboMenu stands in for the options menu so that the items the activity adds can be
		// looked up.
		Menu menu = new RoboMenu(main);
		main.onCreateOptionsMenu(menu);
		assertNotNull(menu.findItem(R.id.menu_buy));
	}

	@Test
	public void termsAreShownUntilAccepted() {
		// Removing the accepted flag makes the start show the terms dialog; accepting writes the
		// flag back and closes the dialog.
		VARIABLE.settings.edit().remove("TC").commit();
		startMain();
		Dialog terms = ShadowDialog.getLatestDialog();
		assertTrue(terms instanceof TermsAndConditionDialog);
		terms.findViewById(R.id.AcceptTC).performClick();
		assertTrue(VARIABLE.settings.getBoolean("TC", false));
		assertFalse(terms.isShowing());

		// Clears the shadow's record of dialogs, so a null latest dialog proves the second start
		// showed none.
		ShadowDialog.reset();
		startMain();
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void refreshClearsEventsAndRelaunches() {
		PrayerManager main = startMain();
		assertNotNull(EventManager.queryEventByName("Cutoff", app.getContentResolver()));

		// Refresh empties the event table, marks the schedule dirty so it is recomputed, restarts
		// this activity and shows a toast.
		main.onOptionsItemSelected(new RoboMenuItem(R.id.refresh));

		assertTrue(EventManager.queryEvents(app.getContentResolver()).isEmpty());
		assertTrue(Schedule.settingsAreDirty());
		Intent relaunch = shadowOf(main).getNextStartedActivity();
		assertEquals(PrayerManager.class.getName(), relaunch.getComponent().getClassName());
		assertEquals(main.getString(R.string.refreshinfo), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareSendsEmailAndSms() {
		PrayerManager main = startMain();
		main.onOptionsItemSelected(new RoboMenuItem(R.id.menu_share));
		Dialog share = ShadowDialog.getLatestDialog();

		// Email starts a chooser wrapping an ACTION_SEND intent whose text holds the market link.
		// SMS starts an ACTION_VIEW intent of the SMS type, with the body in "sms_body".
		share.findViewById(R.id.email).performClick();
		Intent chooser = shadowOf(main).getNextStartedActivity();
		Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, email.getAction());
		assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).contains("market://details?id=com.ft.muslimmanager"));

		share.findViewById(R.id.sms).performClick();
		Intent sms = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, sms.getAction());
		assertEquals("vnd.android-dir/mms-sms", sms.getType());
		assertTrue(sms.getStringExtra("sms_body").contains("Muslim Manager"));
	}

	@Test
	public void helpAndInformationDialogs() {
		PrayerManager main = startMain();
		main.onOptionsItemSelected(new RoboMenuItem(R.id.menu_help));
		AlertDialog help = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(main.getText(R.string.help_text).toString(), ((TextView) help.findViewById(R.id.help)).getText().toString());

		main.onOptionsItemSelected(new RoboMenuItem(R.id.menu_information));
		AlertDialog info = ShadowAlertDialog.getLatestAlertDialog();
		String shown = ((TextView) info.findViewById(R.id.information)).getText().toString();
		// The information text must contain "1.0" and no '#' character.
		assertTrue(shown.contains("1.0"));
		assertFalse(shown.contains("#"));
	}

	@Test
	public void anotherDevicesAppIdIsRefused() {
		PrayerManager main = startMain();
		// An app id that does not match this device is refused with a toast. Reinitialising
		// LicenseManager from the stored settings still finds no valid licence.
		main.enableLicense("NOT-THIS-DEVICE");
		assertEquals(main.getString(R.string.nonlicenseinfo), ShadowToast.getTextOfLatestToast());
		LicenseManager.init(main);
		assertFalse(LicenseManager.isValid());
	}

	private static String text(PrayerManager main, int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}
}
