/*
 * Lets the user set, per prayer, the azan alert, custom timing, iqamath, auto-mute start and
 * auto-mute duration as spinner positions, and turns those stored positions into timed Event
 * objects. The positions live in VARIABLE.settings under keys built from the prayer id. onCreate
 * loads each spinner from its key, onItemSelected marks the dialog as changed, and dismiss offers
 * to save anything left unsaved. save and reset write the preferences, then rebuild the prayer's
 * events through the static getEvents and hand them to EventManager.updateAllEvents under the
 * prayer id. getEvents reads only preferences and today's Schedule, so it needs no dialog
 * instance.
 */
package com.ft.muslimmanager.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Toast;

import com.ft.muslimmanager.CONSTANT;
import com.ft.muslimmanager.R;
import com.ft.muslimmanager.Schedule;
import com.ft.muslimmanager.VARIABLE;
import com.ft.muslimmanager.entities.Event;
import com.ft.muslimmanager.utils.EventManager;
import com.ft.muslimmanager.utils.LocaleManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.GregorianCalendar;

/**
 * Dialog to configure prayer alerts
 */
public class PrayersConfigurationDialog extends Dialog implements
		AdapterView.OnItemSelectedListener {
	/**
	 * Preference keys for this prayer, each the prayer id followed by one of the INDEX_ or
	 * BOOLEAN_ suffixes below; getEvents rebuilds the same keys from the id, so both sides depend
	 * on these suffixes staying the same.
	 */
	private final String ALERTNOTIFICATION;
	private final String CUSTOMTIMING;
	private final String AUTOMUTESTART;
	private final String AUTOMUTEDURATION;
	private final String IQAMATH;
	private final String AUTOANSWER;
	private String id;
	private int index;
	private LocaleManager localeManager;

	private static final String INDEX_ALERT_NOT = "alertNotificationIndex";

	public static final String INDEX_CUSTOM_TIME = "customTiming";

	private static final String INDEX_MUTESTART = "autoMuteStartIndex";

	private static final String INDEX_MUTEDURATION = "autoMuteDurationIndex";

	private static final String INDEX_IQAMATH = "iqamath";

	private static final String BOOLEAN_AUTOANSWER = "autoanswer";

	/**
	 * Defaults are spinner positions, not minutes; reset writes them and getEvents falls back to
	 * them when a key is absent. With MINUTES at 5, iqamath 2 and mute start 2 both mean 10
	 * minutes after prayer time, and mute duration 3 adds 15 more.
	 */
	private static final int DEFAULT_ALERT = 1;
	private static final boolean DEFAULT_AUTOANSWER = false;
	private static final int DEFAULT_AUTOMUTESTART = 2;
	private static final int DEFAULT_AUTOMUTEDURATION = 3;
	private static final int DEFAULT_IQAMATH = 2;

	public static final int DEFAULT_CUSTOMTIME = 12;

	/**
	 * Minutes per spinner step for the custom timing, iqamath, mute start and mute duration offsets.
	 */
	public static final int MINUTES = 5;

	/**
	 * Static, so it is shared by every instance and set after a save or reset of any prayer.
	 */
	public static boolean settingsUpdated = false;

	String prayerName;
	/**
	 * Becomes true once a spinner change is counted, and is cleared by the save and reset buttons
	 * before they close the dialog; dismiss reads it to decide whether to prompt.
	 */
	boolean updated = false;
	/**
	 * Counts onItemSelected calls so that the first five, one for each spinner wired in onCreate,
	 * are not taken as user changes.
	 */
	int initialized = 0;

	/**
	 * Constructor, initializes the variables that would be used in this dialog
	 * 
	 * @param context
	 * @param prName
	 * @param id
	 * @param index
	 */

	public PrayersConfigurationDialog(Context context, String prName,
			String id, int index) {
		super(context);
		updated = false;
		
		prayerName = prName;
		this.ALERTNOTIFICATION = id + INDEX_ALERT_NOT;
		this.CUSTOMTIMING = id + INDEX_CUSTOM_TIME;
		this.AUTOMUTESTART = id + INDEX_MUTESTART;
		this.AUTOMUTEDURATION = id + INDEX_MUTEDURATION;
		this.IQAMATH = id + INDEX_IQAMATH;
		this.AUTOANSWER = id + BOOLEAN_AUTOANSWER;
		this.id = id;
		this.index = index;

	}

	/**
	 * Every close passes through here, including the save and reset buttons, which clear updated
	 * first so the prompt only appears for unsaved changes. Clearing updated after the prompt
	 * stops a later close from prompting again unless a refused save sets it back.
	 */
	public void dismiss() {
		super.dismiss();
		if (updated) {
			showConfirmation();
			updated = false;

		}
	}

	

	private void showConfirmation() {
		// Choosing No closes only the prompt; nothing was committed, so the stored settings stay
		// as they were.
		new AlertDialog.Builder(getContext())
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setTitle("Settings Confirmation")
				.setMessage(
						"You have changed the settings but not saved, Do you want to save the settings?")

				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// A refused save shows this dialog again, so the selections can be mended.
						if (!PrayersConfigurationDialog.this.save()) {
							// Setting updated again means closing the reshown dialog will prompt
							// once more.
							updated = true;
							PrayersConfigurationDialog.this.show();
						}
					}
				}).setNegativeButton("No",new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).show();

	}

	

	/**
	 * Called when this dialog is created, initializes the views
	 */
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.prayer_configuration);
		setTitle(prayerName);
		Spinner spin = (Spinner) findViewById(R.id.alertnotspin);
		// The stored int is the spinner position itself, so it goes straight into setSelection
		// with no minute conversion.
		spin.setSelection(VARIABLE.settings.getInt(ALERTNOTIFICATION, DEFAULT_ALERT));
		spin.setOnItemSelectedListener(this);
		spin = (Spinner) findViewById(R.id.customtiming);
		spin.setSelection(VARIABLE.settings.getInt(CUSTOMTIMING, DEFAULT_CUSTOMTIME));
		spin.setOnItemSelectedListener(this);
		spin = (Spinner) findViewById(R.id.automutestartspin);
		spin.setSelection(VARIABLE.settings.getInt(AUTOMUTESTART, DEFAULT_AUTOMUTESTART));
		spin.setOnItemSelectedListener(this);
		spin = (Spinner) findViewById(R.id.automutedurationspin);
		spin.setSelection(VARIABLE.settings.getInt(AUTOMUTEDURATION, DEFAULT_AUTOMUTEDURATION));
		spin.setOnItemSelectedListener(this);
		spin = (Spinner) findViewById(R.id.iqamathspin);
		spin.setSelection(VARIABLE.settings.getInt(IQAMATH, DEFAULT_IQAMATH));
		spin.setOnItemSelectedListener(this);
		Button saveButton = (Button) findViewById(R.id.save_settings);
		saveButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A refused save keeps the dialog open, with the selections, for re-selection.
				if (!PrayersConfigurationDialog.this.save())
					return;
				updated = false;
				dismiss();
			}
		});

		Button resetButton = (Button) findViewById(R.id.reset_settings);
		resetButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				PrayersConfigurationDialog.this.reset();
				updated = false;
				dismiss();
			}
		});

	}

	/**
	 * Saves the settings chosen in the dialog to the local storage. Returns false when a check
	 * refuses the selections and nothing is stored.
	 */
	public boolean save() {

		// Nothing reaches storage until commit, so an early return false drops every put made
		// before it and the preferences keep their old values.
		SharedPreferences.Editor editor = VARIABLE.settings.edit();
		// Each key is written in its own try, so a failure reading one spinner skips only that key
		// and the rest are still saved.
		try {
			editor.putInt(ALERTNOTIFICATION, ((Spinner) findViewById(R.id.alertnotspin))
					.getSelectedItemPosition());
		} catch (Exception e) {
		}
		try {
			editor.putInt(CUSTOMTIMING, ((Spinner) findViewById(R.id.customtiming))
					.getSelectedItemPosition());
			Schedule.setSettingsDirty(true);

		} catch (Exception e) {
		}

		try {
			/** To check the values of Iqamath and Mutestart selected should be valid
			while saving **/
			try{
			int iqm = ((Spinner) findViewById(R.id.iqamathspin))
					.getSelectedItemPosition();
			int muteStart = ((Spinner) findViewById(R.id.automutestartspin))
					.getSelectedItemPosition();
			// Position 0 means off for both, so the order check applies only when both are set.
			// Example: iqamath 3 (15 minutes) with mute start 2 (10 minutes) is refused; equal
			// positions pass, and getEvents then moves the mute start 20 seconds later.
			if(iqm!=0 && muteStart!=0){
			if (iqm > muteStart) {
				Toast toast = Toast
						.makeText(
								this.getContext(),
								"Iqamath should fall before mute start, please re-select...",
								Toast.LENGTH_SHORT);
				toast.show();
				return false;

			}
			}
			editor.putInt(IQAMATH, ((Spinner) findViewById(R.id.iqamathspin))
					.getSelectedItemPosition());
			}
			catch (Exception e){}
			
		} catch (Exception e) {

		}
		/**For mute end event to occur after mute-start**/
		try {
			// Mute start is put before the duration check below, but a refusal there still
			// discards it because commit is never reached.
			editor.putInt(AUTOMUTESTART, ((Spinner) findViewById(R.id.automutestartspin))
					.getSelectedItemPosition());
		} catch (Exception e) {
		}
		try {
			int muteStart = ((Spinner) findViewById(R.id.automutestartspin))
			.getSelectedItemPosition();
			int muteDur = ((Spinner) findViewById(R.id.automutedurationspin))
			.getSelectedItemPosition();
			// A duration with mute start off is refused because getEvents measures the mute end
			// from prayer time plus the mute start offset.
			if(muteStart == 0 && muteDur !=0){
				Toast toast = Toast
				.makeText(
						this.getContext(),
						"Please Select Auto Mute Start option to set the duration",
						Toast.LENGTH_SHORT);
		toast.show();
		return false;
			}
			editor.putInt(AUTOMUTEDURATION, ((Spinner) findViewById(R.id.automutedurationspin))
					.getSelectedItemPosition());

		} catch (Exception e) {
		}
		// Commit comes before the rebuild so that getEvents, which reads only preferences, sees
		// the new values.
		editor.commit();

		Collection<Event> groupEvents = getEvents(this.id,this.index);
		EventManager.updateAllEvents(this.id, groupEvents, getContext());
		settingsUpdated = true;
		return true;
	}

	/**
	 * called when reset button is clicked. takes back the settings to default
	 * and displays in the view
	 */
	public void reset() {
		// Only the preferences are reset, not the spinners; the reset button closes the dialog
		// right after. This is the one place in the dialog that writes the auto-answer key, which
		// getEvents reads.
		SharedPreferences.Editor editor = VARIABLE.settings.edit();

		editor.putInt(ALERTNOTIFICATION, DEFAULT_ALERT);
		editor.putInt(CUSTOMTIMING, DEFAULT_CUSTOMTIME);
		editor.putInt(IQAMATH, DEFAULT_IQAMATH);
		editor.putInt(AUTOMUTESTART, DEFAULT_AUTOMUTESTART);
		editor.putInt(AUTOMUTEDURATION, DEFAULT_AUTOMUTEDURATION);
		editor.putBoolean(AUTOANSWER, DEFAULT_AUTOANSWER);
		editor.commit();
	
		Collection<Event> groupEvents = getEvents(this.id,this.index);
		EventManager.updateAllEvents(this.id, groupEvents, getContext());
		settingsUpdated = true;
	}

	/**
	 * Builds today's events for the prayer at position index in Schedule.today().getTimes(). The
	 * settings are read from preferences, so no dialog instance is needed. The Fajr and Maghrib
	 * times are the ones used for Saher and Iftar.
	 */
	public static Collection<Event> getEvents(String id, int index) {
		Collection<Event> events = new ArrayList<Event>();
		String alertNot = id + INDEX_ALERT_NOT;
		String muteStart = id + INDEX_MUTESTART;
		String muteDur = id + INDEX_MUTEDURATION;
		String iqamath = id + INDEX_IQAMATH;
		String	autoanswer = id + BOOLEAN_AUTOANSWER;
		int selectedIndex = VARIABLE.settings.getInt(alertNot, DEFAULT_ALERT);
		// Position 0 turns the azan alert off. Position 1 picks one media parameter, and higher
		// positions pick by whether index is Fajr.
		if (selectedIndex > 0) {
			Event event = new Event(id + "_ALERTNOTIFICATION",id);

			// setTime copies only the instant, so adding 30 seconds leaves the Schedule's stored
			// time unchanged.
			GregorianCalendar calendar = new GregorianCalendar();
			calendar.setTime(Schedule.today().getTimes()[index].getTime());
			/**Alert notification for SAHER and IFTAR sounds 30 seconds after prayer time
			 * when the Ramadan alert is enabled***/
			if ((index==CONSTANT.FAJR) && (RamadanAlertDialog.isSaherAlert())) {
				// RamadanAlertDialog.getEvents places the Saher and Iftar alerts at the unshifted
				// Fajr and Maghrib times, so the azan comes 30 seconds after them.
				calendar.add(Calendar.SECOND,30);
			}
			else if (((index == CONSTANT.MAGHRIB)) && (RamadanAlertDialog.isIftarAlert())) {
			calendar.add(Calendar.SECOND,30);
			}
			event.setDate(calendar.getTime());
			event.setEventDescription("Azan Notification For Prayer " + id);
			event.setEventType("MEDIASTART");
			if (selectedIndex == 1) {
				event.setEventParams(new String[] { String.valueOf(R.raw.shortazan) });
			} else {
				if (index == CONSTANT.FAJR) {
					event.setEventParams(new String[] { String.valueOf(R.raw.adhan_fajr) });
				} else {
					event.setEventParams(new String[] { String.valueOf(R.raw.adhan) });
				}

			}

			events.add(event);
		}

	
		
			// The event time is prayer time plus position times 5 minutes; the default 2 gives
			// prayer time plus 10 minutes. indexIqamath stays in scope for the mute start
			// comparison below.
			int indexIqamath = VARIABLE.settings.getInt(iqamath, DEFAULT_IQAMATH);
			if (indexIqamath > 0) {
				Event event = new Event(id + "_IQAMATH",id);
				// The calendar is cloned so that calendar.add does not move the time held by
				// Schedule.
				GregorianCalendar calc = (GregorianCalendar) Schedule.today().getTimes()[index]
						.clone();
				int minutes = indexIqamath * PrayersConfigurationDialog.MINUTES;
				calc.add(Calendar.MINUTE, minutes);

				event.setDate(calc.getTime());
				event.setEventDescription("Iqamath Notification For Prayer " + id);
				event.setEventType("MEDIASTART");
				event.setEventParams(new String[] { String.valueOf(R.raw.iqamah) });
				events.add(event);
			}
		

		// Example: with a 13:00 prayer and iqamath and mute start both at 2, iqamath fires at
		// 13:10:00 and mute start at 13:10:20.
		int muteIndex = VARIABLE.settings.getInt(muteStart, DEFAULT_AUTOMUTESTART);
		if (muteIndex > 0) {
			Event event = new Event(id + "_MUTESTART",id);
			int minutes = muteIndex * PrayersConfigurationDialog.MINUTES;
			GregorianCalendar calc = (GregorianCalendar) Schedule.today().getTimes()[index]
					.clone();
			calc.add(Calendar.MINUTE, minutes);
			/** When iqamath and mute start fall on the same minute, mute starts 20 seconds later **/
			if (indexIqamath == muteIndex) {
				calc.add(Calendar.SECOND, 20);
			}
			event.setDate(calc.getTime());
			event.setEventDescription("Mute Start for prayer " + id);
			event.setEventType("AUTOMUTESTART");
			events.add(event);
			// The auto-answer start reuses the mute start instant, 20-second shift included, and
			// exists only when a mute start event is built.
			boolean boolAutoAnswer = VARIABLE.settings.getBoolean(autoanswer, DEFAULT_AUTOANSWER);
			if(boolAutoAnswer){
			Event eventAutoAnswer = new Event(id + "_AUTOANSWERSTART",id);
			eventAutoAnswer.setEventType("AUTOANSWERSTART");
			eventAutoAnswer.setDate(calc.getTime());
			eventAutoAnswer.setEventDescription("");
			events.add(eventAutoAnswer);
			}
		}

		int durIndex = VARIABLE.settings.getInt(muteDur, DEFAULT_AUTOMUTEDURATION);
		if (durIndex > 0) {
			Event event = new Event(id + "_MUTEEND",id);
			durIndex = durIndex * PrayersConfigurationDialog.MINUTES;
			// The mute end is measured from prayer time as (start + duration) times 5 minutes,
			// without the 20-second shift. Defaults 2 and 3 give 25 minutes, so a 13:00 prayer
			// unmutes at 13:25.
			int minutes = durIndex+ (muteIndex*PrayersConfigurationDialog.MINUTES);
			GregorianCalendar calc = (GregorianCalendar) Schedule.today().getTimes()[index]
					.clone();
			calc.add(Calendar.MINUTE, minutes);
			event.setDate(calc.getTime());
			event.setEventDescription("Mute Ending for prayer " + id);
			event.setEventType("AUTOMUTEEND");
			events.add(event);
			boolean boolAutoAnswer = VARIABLE.settings.getBoolean(autoanswer, DEFAULT_AUTOANSWER);
			if(boolAutoAnswer){
			Event eventAutoAnswer = new Event(id + "_AUTOANSWEREND",id);
			eventAutoAnswer.setEventType("AUTOANSWEREND");
			eventAutoAnswer.setDate(calc.getTime());
			eventAutoAnswer.setEventDescription("");
			events.add(eventAutoAnswer);
			}
		}

		return events;

	}

	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
		// Any spinner change after the first five calls marks the dialog as changed.
		initialized++;
		if (initialized > 5) {
			updated = true;
		}

	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {

	}

}
