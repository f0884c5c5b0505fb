/*
 * Shows an alert checkbox and a countdown checkbox for one Ramadan group such as SAHER or IFTAR,
 * stores them as booleans under keys built from the group id, and rebuilds that group's events.
 * Save and reset both commit the preferences, close the dialog, and pass getEvents for the stored
 * id and date to EventManager.updateAllEvents. The static isSaherAlert and isIftarAlert read the
 * same alert keys for fixed ids, and PrayersConfigurationDialog uses them to shift its azan.
 */
package com.ft.muslimmanager.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ft.muslimmanager.R;
import com.ft.muslimmanager.VARIABLE;
import com.ft.muslimmanager.entities.Event;
import com.ft.muslimmanager.utils.EventManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;

public class RamadanAlertDialog extends Dialog {

	/**
	 * Keys are the group id plus a suffix; isSaherAlert and isIftarAlert rebuild them from the
	 * literal ids, so callers must pass those exact ids for the two sides to agree.
	 */
	private final String ALERTNOTIFICATION;
	private final String COUNTDOWN;
	private static final String INDEX_ALERT_NOT = "alertNotificationIndex";
	private static final String INDEX_COUNTDOWN = "countdownIndex";

	String alertTitle;
	String id = "";
	/**
	 * Fixed when the dialog is built; every rebuild from this dialog uses this date rather than
	 * reading the schedule again.
	 */
	Date prayerDate = null;

	public RamadanAlertDialog(Context context, String name, String idparam,
			Date date) {
		super(context);
		alertTitle = name;
		this.ALERTNOTIFICATION = idparam + INDEX_ALERT_NOT;
		this.COUNTDOWN = idparam + INDEX_COUNTDOWN;
		this.id = idparam;
		this.prayerDate = date;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ramadan_alert_settings);
		setTitle(alertTitle);
		TextView desc = (TextView) findViewById(R.id.ramdanalertdescription);
		// The description is picked by comparing the title with localized strings, so a title that
		// matches neither keeps the layout's own text.
		if (alertTitle.equals(getContext().getString(R.string.iftar))) {
			desc.setText(R.string.iftaralertdescription);
		} else if (alertTitle.equals(getContext().getString(R.string.saher))) {
			desc.setText(R.string.saheralertdescription);
		}

		CheckBox alertNot = (CheckBox) findViewById(R.id.alertnotcheckbox);
		alertNot.setChecked(VARIABLE.settings.getBoolean(ALERTNOTIFICATION,
				false));
		CheckBox countdown = (CheckBox) findViewById(R.id.countdowncheckbox);
		countdown.setChecked(VARIABLE.settings.getBoolean(COUNTDOWN, false));

		Button resetButton = (Button) findViewById(R.id.reset_settings);

		resetButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				SharedPreferences.Editor editor = VARIABLE.settings.edit();
				// With both flags false, the getEvents call below returns an empty collection for
				// this id.
				editor.putBoolean(ALERTNOTIFICATION, false);
				editor.putBoolean(COUNTDOWN, false);
				editor.commit();
				RamadanAlertDialog.this.dismiss();
				Collection<Event> groupEvents = getEvents(
						RamadanAlertDialog.this.id, RamadanAlertDialog.this.prayerDate);
				EventManager.updateAllEvents(RamadanAlertDialog.this.id,
						groupEvents, getContext());

			}
		});

		Button saveButton = (Button) findViewById(R.id.save_settings);
		saveButton.setOnClickListener(new View.OnClickListener() {
			// One editor is created with the listener and reused on every click; each click
			// commits its own puts.
			SharedPreferences.Editor editor = VARIABLE.settings.edit();

			@Override
			public void onClick(View v) {

				editor.putBoolean(ALERTNOTIFICATION,
						((CheckBox) findViewById(R.id.alertnotcheckbox))
								.isChecked());
				editor.putBoolean(COUNTDOWN,
						((CheckBox) findViewById(R.id.countdowncheckbox))
								.isChecked());
				editor.commit();

				RamadanAlertDialog.this.dismiss();
				Collection<Event> groupEvents = getEvents(
						RamadanAlertDialog.this.id, RamadanAlertDialog.this.prayerDate);
				EventManager.updateAllEvents(RamadanAlertDialog.this.id,
						groupEvents, getContext());

			}
		});
	}

	/**
	 * Reads the alert key for the literal id SAHER and returns false when it was never saved.
	 */
	public static boolean isSaherAlert() {
		String id = "SAHER";
		String alertNot = id + INDEX_ALERT_NOT;
		return VARIABLE.settings.getBoolean(alertNot, false);

	}

	public static boolean isIftarAlert() {
		String id = "IFTAR";
		String alertNot = id + INDEX_ALERT_NOT;
		return VARIABLE.settings
				.getBoolean(alertNot, false);

	}

	/**
	 * Builds at most two events. For an id other than SAHER or IFTAR, the alert event is still
	 * added but gets no description or sound parameter.
	 */
	public static Collection<Event> getEvents(String id, Date date) {
		Collection<Event> events = new ArrayList<Event>();

		String alertNot = id + INDEX_ALERT_NOT;
		String countdown = id + INDEX_COUNTDOWN;

		boolean alertBool = VARIABLE.settings.getBoolean(alertNot, false);
		boolean alertCountdown = VARIABLE.settings.getBoolean(countdown, false);

		if (alertBool) {
			Event event = new Event(id + "_ALERTNOTIFICATION", id);
			// The alert uses the given time as is; the azan from PrayersConfigurationDialog is the
			// one shifted by 30 seconds.
			event.setDate(date);
			event.setEventType("MEDIASTART");

			if ("SAHER".equals(id)) {
				event.setEventDescription("Alert Notification for Saher");
				event.setEventParams(new String[]{String.valueOf(R.raw.saher)});
			} else if ("IFTAR".equals(id)) {
				event.setEventDescription("Alert Notification for Iftar");
				event.setEventParams(new String[] { String.valueOf(R.raw.iftar) });
			}
			events.add(event);
		}

		if (alertCountdown) {
			Event event = new Event(id + "_COUNTDOWN", id);

			GregorianCalendar calendar = new GregorianCalendar();
			/** Countdown starts 3 minutes before the given time **/
			calendar.setTime(date);
			// Example: a date of 04:30:00 gives a countdown at 04:27:00, and the parameter below
			// carries the same 3.
			calendar.add(Calendar.MINUTE, -3);
			
			event.setDate(calendar.getTime());
			event.setEventType("COUNTDOWN");
			event.setEventParams(new String[] { "3" });

			if ("SAHER".equals(id)) {
				event.setEventDescription("Countdown for Saher has started");
			} else if ("IFTAR".equals(id)) {
				event.setEventDescription("Countdown for Iftar has started");
			}
			events.add(event);
		}

		return events;
	}
}
