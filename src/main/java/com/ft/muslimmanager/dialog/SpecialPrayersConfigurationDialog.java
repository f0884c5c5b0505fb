/*
 * Lets the user set per-prayer special-prayer options (a prayer time override, iqamah delay,
 * auto-mute start and duration, and azan) and turns them into scheduled events. Each option lives
 * in the shared settings under a key made of the prayer id plus a fixed suffix, so every prayer
 * keeps its own set. The dialog loads those values into its views in onCreate, and the listeners
 * mark the form as changed. save or reset writes the settings, then rebuilds the prayer's events
 * through getEvents and hands them to EventManager. getEvents is static and rebuilds the same
 * keys, so it can run without the dialog.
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.TimePicker;
import android.widget.Toast;

import com.ft.muslimmanager.R;
import com.ft.muslimmanager.VARIABLE;
import com.ft.muslimmanager.entities.Event;
import com.ft.muslimmanager.utils.EventManager;
import com.ft.muslimmanager.utils.LicenseManager;
import com.ft.muslimmanager.utils.LocaleManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;

public class SpecialPrayersConfigurationDialog extends Dialog implements AdapterView.OnItemSelectedListener, CompoundButton.OnCheckedChangeListener, TimePicker.OnTimeChangedListener {

	/**
	 * Each spinner step counts as this many minutes after the prayer time, and position 0 means
	 * the option is off; for example, iqamah position 2 gives 10 minutes.
	 */
	private static final int			MINUTES		= 5;

	private static final String			HOUR_PRAYER_CHANGE		= "prayerChangeHour";
	private static final String			MINUTES_PRAYER_CHANGE	= "prayerChangeMinute";

	private static final String BOOLEAN_AUTOANSWER = "autoanswer";
	private static final String BOOLEAN_AZAN = "azan";
	
	private static final String			INDEX_MUTESTART			= "autoMuteStartIndex";
	private static final String			INDEX_MUTEDURATION		= "autoMuteDurationIndex";

	private static final String			INDEX_IQAMATH			= "iqamath";

	private static final boolean DEFAULT_AUTOANSWER = false;
	private static final boolean DEFAULT_AZAN = false;
	
	private static final int			DEFAULT_AUTOMUTESTART		= 0;

	private static final int			DEFAULT_AUTOMUTEDURATION	= 0;
	private static final int			DEFAULT_IQAMATH			= 2;

	/**
	 * Full settings keys for this prayer, built in the constructor from the id. They must match
	 * the keys getEvents builds from the same id and suffixes, or saved values would not reach the
	 * events.
	 */
	private final String		PRAYERCHANGEHOUR;
	private final String		PRAYERCHANGEMINUTE;
	private final String		AUTOMUTESTART;
	private final String		AUTOMUTEDURATION;
	private final String		IQAMATH;
	private final String AUTOANSWER;
	private final String AZAN;
	private String				id			= "";
	private Date				prayerDate	= null;
	/**
	 * True while the views hold changes that are not saved; dismiss checks it to decide whether to
	 * ask about saving.
	 */
	boolean						updated		= false;
	/**
	 * Counts spinner selection callbacks, so the ones fired while restoring stored positions are
	 * not taken as user edits.
	 */
	int initialized = 0;

	public SpecialPrayersConfigurationDialog(final Context context, final String prayerName, final String id, final Date prayerDate) {
		super(context);
		this.prayerName = prayerName;
		this.id = id;
		this.prayerDate = prayerDate;
		PRAYERCHANGEHOUR = this.id + HOUR_PRAYER_CHANGE;
		PRAYERCHANGEMINUTE = this.id + MINUTES_PRAYER_CHANGE;
		AUTOMUTESTART = this.id + INDEX_MUTESTART;
		AUTOMUTEDURATION = this.id + INDEX_MUTEDURATION;
		IQAMATH = this.id + INDEX_IQAMATH;
		AUTOANSWER = this.id + BOOLEAN_AUTOANSWER;
		AZAN = this.id + BOOLEAN_AZAN;
	}

	private LocaleManager localeManager;
	String prayerName;

	@Override
	public void show() {
		// Without the Ramadan feature in the current license, the dialog is not shown and the buy
		// option is offered instead.
		if (LicenseManager.getLicense().getConfiguration().isEnableRamadan()) {
			super.show();
		} else {
			LicenseManager.showBuyOption(getContext());
		}
	}

	/**
	 * Pops up a window if any of the settings was changed without saving them.
	 */
	@Override
	public void dismiss() {
		// save and reset clear updated before they call this, so they close the dialog without
		// raising the confirmation.
		super.dismiss();
		if (updated) {
			showConfirmation();
			updated = false;
		}
	}

	private void showConfirmation() {
		new AlertDialog.Builder(getContext()).setIcon(android.R.drawable.ic_dialog_alert)
				.setTitle("Settings Confirmation").setMessage("You have changed the settings but not saved, Do you want to save the settings?")
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Shown again first: a refused save leaves it open, with the unsaved
						// selections, and a good save closes it.
						updated = true;
						show();
						save();
					}

				}).setNegativeButton("No", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Answering No only closes the confirmation, so the unsaved selections are
						// dropped and the stored settings stay as they were.
						dialog.dismiss();
					}

				}).show();
	}

	@Override
	public void onCreate(final Bundle icicle) {
		super.onCreate(icicle);

		// The QIYAM and TARAWEEH ids use the special-prayer layout; any other id gets the jumaah
		// layout.
		if(this.id.equals("QIYAM")||this.id.equals("TARAWEEH")){
		this.setContentView(R.layout.specialprayer_configuration);
		}else{
		this.setContentView(R.layout.jumaah_configuration);	
		}

		this.setTitle(prayerName);

		// Use the prayer time as the default values for the picker
		final GregorianCalendar calendar = new GregorianCalendar();
		calendar.setTime(prayerDate);

		final TimePicker prayerChangeTimePicker = (TimePicker) findViewById(R.id.prayerchangetime);
		// With no stored override, the picker starts at the prayer's own hour and minute.
		prayerChangeTimePicker.setCurrentHour(VARIABLE.settings.getInt(PRAYERCHANGEHOUR, calendar.get(Calendar.HOUR_OF_DAY)));
		prayerChangeTimePicker.setCurrentMinute(VARIABLE.settings.getInt(PRAYERCHANGEMINUTE, calendar.get(Calendar.MINUTE)));
		prayerChangeTimePicker.setOnTimeChangedListener(this);

		final Spinner muteStartSpinner = (Spinner) findViewById(R.id.automutestartspin);
		// The stored value is the spinner position itself, not a minute count.
		muteStartSpinner.setSelection(VARIABLE.settings.getInt(AUTOMUTESTART, DEFAULT_AUTOMUTESTART));
		muteStartSpinner.setOnItemSelectedListener(this);

		
		final Spinner muteDurationSpinner = (Spinner) findViewById(R.id.automutedurationspin);
		muteDurationSpinner.setSelection(VARIABLE.settings.getInt(AUTOMUTEDURATION, DEFAULT_AUTOMUTEDURATION));
		muteDurationSpinner.setOnItemSelectedListener(this);

		final Spinner iqamathSpinner = (Spinner) findViewById(R.id.iqamathspin);
		iqamathSpinner.setSelection(VARIABLE.settings.getInt(IQAMATH, DEFAULT_IQAMATH));
		iqamathSpinner.setOnItemSelectedListener(this);

		final CheckBox azanCheckBox = (CheckBox) findViewById(R.id.azancheckbox);
		if (azanCheckBox != null) {
			azanCheckBox.setChecked(VARIABLE.settings.getBoolean(AZAN, DEFAULT_AZAN));
		}
		// Set after the stored value is restored, so that restoring it is no user change.
		azanCheckBox.setOnCheckedChangeListener(this);

		final Button saveButton = (Button) findViewById(R.id.save_settings);
		saveButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(final View v) {
				save();
			}
		});

		final Button resetButton = (Button) findViewById(R.id.reset_settings);
		resetButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				reset();
			}
		});

	}
	
	/**
	 * Writes the defaults for mute start, mute duration, iqamah, auto-answer and azan, but leaves
	 * any stored prayer-change hour and minute in place. It then rebuilds and updates the events
	 * and closes the dialog without asking for confirmation.
	 */
	public void reset() {

		final SharedPreferences.Editor editor = VARIABLE.settings.edit();
		editor.putInt(AUTOMUTESTART, DEFAULT_AUTOMUTESTART);
		editor.putInt(AUTOMUTEDURATION, DEFAULT_AUTOMUTEDURATION);
		editor.putInt(IQAMATH, DEFAULT_IQAMATH);
		editor.putBoolean(AUTOANSWER, DEFAULT_AUTOANSWER);
		editor.putBoolean(AZAN, DEFAULT_AZAN);
		editor.commit();
		Collection<Event> groupEvents = getEvents(id, prayerDate);
		EventManager.updateAllEvents(id,groupEvents, getContext());

		
		updated = false;
		dismiss();

	}
	
	/**
	 * Copies each view into an editor, checks the mute and iqamah choices, and commits only if
	 * both checks pass. On a refused check it returns before commit, so nothing in the editor is
	 * stored and the dialog stays open.
	 */
	public void save() {

		final SharedPreferences.Editor editor = VARIABLE.settings.edit();

		// Each step has its own try block. If a view is absent from the layout in use, that step
		// throws and its key is left unchanged while the other keys are still written.
		try {
			final TimePicker pick = (TimePicker) findViewById(R.id.prayerchangetime);
			editor.putInt(PRAYERCHANGEHOUR, pick.getCurrentHour());
			editor.putInt(PRAYERCHANGEMINUTE, pick.getCurrentMinute());
		} catch (final Exception ex) {
		}

		try {
			editor.putInt(AUTOMUTESTART, ((Spinner) findViewById(R.id.automutestartspin)).getSelectedItemPosition());
		} catch (final Exception ex) {
		}

		try {
			try {
				final int muteStart = ((Spinner) findViewById(R.id.automutestartspin)).getSelectedItemPosition();
				final int muteDur = ((Spinner) findViewById(R.id.automutedurationspin)).getSelectedItemPosition();
				// A duration needs a start. For example, mute start 0 (off) with duration 3 is
				// refused.
				if (muteStart == 0 && muteDur != 0) {
					Toast.makeText(getContext(), "Please Select Auto Mute Start option to set the duration", Toast.LENGTH_SHORT).show();
					return;
				}

				editor.putInt(AUTOMUTEDURATION, ((Spinner) findViewById(R.id.automutedurationspin)).getSelectedItemPosition());
			} catch (final Exception ex) {
			}

			final int iqamathPos = ((Spinner) findViewById(R.id.iqamathspin)).getSelectedItemPosition();
			final int automuteStartPos = ((Spinner) findViewById(R.id.automutestartspin)).getSelectedItemPosition();
			// Both positions count in 5-minute steps, so iqamah must not come after mute start.
			// For example, iqamah 3 (15 min) with mute start 2 (10 min) is refused, but equal
			// positions pass.
			if (iqamathPos != 0 && automuteStartPos != 0 && iqamathPos > automuteStartPos) {
				Toast.makeText(getContext(), "Iqamath should fall before mute start, please re-select...", Toast.LENGTH_SHORT).show();
				return;
			}

			editor.putInt(IQAMATH, ((Spinner) findViewById(R.id.iqamathspin)).getSelectedItemPosition());
		} catch (final Exception ex) {
		}
		try {
			
			editor.putBoolean(AZAN, ((CheckBox) findViewById(R.id.azancheckbox)).isChecked());
		} catch (final Exception ex) {
		}

		
		// updated is cleared before dismiss, so closing after a save raises no confirmation.
		updated = false;
		editor.commit();
		dismiss();

		// This runs after commit because getEvents reads the values back from the settings.
		Collection<Event> groupEvents = getEvents(id, prayerDate);
		EventManager.updateAllEvents(id,groupEvents, getContext());
		PrayersConfigurationDialog.settingsUpdated = true;
	}
	
	/**
	 * Starts from prayerDate, applying any stored hour or minute override, and adds an event for
	 * each enabled option. Iqamah comes at index*5 minutes and mute start at index*5 minutes, plus
	 * 20 seconds when it equals the iqamah index. Mute end comes at (duration+start)*5 minutes,
	 * and azan at the base time. Auto-answer start and end events share the mute start and mute
	 * end times. Example: base 13:00, iqamah 2, start 2, duration 3 gives 13:10, 13:10:20 and
	 * 13:25.
	 */
	public static Collection<Event> getEvents(String id, final Date prayerDate) {
		
		Collection<Event> events = new ArrayList<Event>();
		
		final String prayerChangeHour = id + HOUR_PRAYER_CHANGE;
		final String prayerChangeMinutes = id + MINUTES_PRAYER_CHANGE;
		final String muteStart = id + INDEX_MUTESTART;
		final String muteDur = id + INDEX_MUTEDURATION;
		final String iqamath = id + INDEX_IQAMATH;
		final String autoanswer= id + BOOLEAN_AUTOANSWER;
		final String azan= id + BOOLEAN_AZAN;
		int iqamathIndex=0;
		int durIndex=0;
		int muteIndex=0;
		
		// -1 means no override was saved, so the prayer's own hour or minute is kept.
		int selectedHour = VARIABLE.settings.getInt(prayerChangeHour, -1);
		int selectedMinutes = VARIABLE.settings.getInt(prayerChangeMinutes, -1);
		GregorianCalendar calc = new GregorianCalendar();
		calc.setTime(prayerDate);
		if(selectedHour>-1){
			calc.set(Calendar.HOUR_OF_DAY, selectedHour);
		}
		if (selectedMinutes >-1){
			calc.set(Calendar.MINUTE, selectedMinutes);
		}
		
		// An unset key falls back to DEFAULT_IQAMATH, so a prayer never configured still gets an
		// iqamah event 10 minutes after its time.
		iqamathIndex = VARIABLE.settings.getInt(iqamath, DEFAULT_IQAMATH);
	
		if (iqamathIndex > 0) {
			int minutes;
			GregorianCalendar newCal = (GregorianCalendar) calc.clone();
			Event event = new Event(id + "_IQAMATH", id);
			minutes = iqamathIndex * MINUTES;
			newCal.add(Calendar.MINUTE, minutes);
			event.setDate(newCal.getTime());
			event.setEventDescription("Iqamath Notification For Prayer " + id);
			event.setEventType("MEDIASTART");
			event.setEventParams(new String[]{String.valueOf(R.raw.iqamah)});
			events.add(event);
			
		}

		muteIndex = VARIABLE.settings.getInt(muteStart, DEFAULT_AUTOMUTESTART);
		if (muteIndex > 0) {
			GregorianCalendar newCal = (GregorianCalendar) calc.clone();
			Event event = new Event(id + "_MUTESTART", id);
			int minutes = muteIndex * MINUTES;
			newCal.add(Calendar.MINUTE, minutes);
			// in case Iqamath & mute start are same then move mute start
			// 20 seconds forward
			if (iqamathIndex == muteIndex) {
				newCal.add(Calendar.SECOND, 20);
			}
			event.setDate(newCal.getTime());
			event.setEventDescription("Mute Start for prayer " + id);
			event.setEventType("AUTOMUTESTART");
			events.add(event);
			
			// The auto-answer start is scheduled only when mute start is set, and at the same
			// moment as mute start, including any 20-second shift.
			boolean boolAutoAnswer = VARIABLE.settings.getBoolean(autoanswer, DEFAULT_AUTOANSWER);
			if(boolAutoAnswer){

				Event eventAutoAnswer = new Event(id + "_AUTOANSWERSTART", id);
				eventAutoAnswer.setEventType("AUTOANSWERSTART");
				eventAutoAnswer.setDate(newCal.getTime());
				eventAutoAnswer.setEventDescription("");
				events.add(eventAutoAnswer);
			}
			

		}

		durIndex = VARIABLE.settings.getInt(muteDur, DEFAULT_AUTOMUTEDURATION);
		if (durIndex > 0) {
			GregorianCalendar newCal = (GregorianCalendar) calc.clone();
			Event event = new Event(id + "_MUTEEND", id);
			// Duration counts from the mute start. For example, start 2 and duration 3 give 25
			// minutes after the base time. The 20-second shift of the start is not added here.
			int minutes = durIndex * MINUTES + muteIndex * MINUTES;
			newCal.add(Calendar.MINUTE, minutes);
			event.setDate(newCal.getTime());
			event.setEventDescription("Mute End for prayer " + id);
			event.setEventType("AUTOMUTEEND");
			events.add(event);
			
			boolean boolAutoAnswer = VARIABLE.settings.getBoolean(autoanswer, DEFAULT_AUTOANSWER);
			if(boolAutoAnswer){

				Event eventAutoAnswer = new Event(id + "_AUTOANSWEREND", id);
				eventAutoAnswer.setEventType("AUTOANSWEREND");
				eventAutoAnswer.setDate(newCal.getTime());
				eventAutoAnswer.setEventDescription("");
				events.add(eventAutoAnswer);
			}
			

		}
		
		// The azan event uses the base time with no offset.
		boolean boolAzan = VARIABLE.settings.getBoolean(azan, DEFAULT_AZAN);
		if(boolAzan){

			GregorianCalendar newCal = (GregorianCalendar) calc.clone();
			Event eventAzan = new Event(id + "_ALERTNOTIFICATION", id);
			
			eventAzan.setEventType("MEDIASTART");
			eventAzan.setDate(newCal.getTime());
			eventAzan.setEventDescription("Azan Notification For Prayer "+id);
			eventAzan.setEventParams(new String[]{String.valueOf(R.raw.adhan)});
			events.add(eventAzan);
		}
		
		return events;
	}

	/**
	 * Only the callbacks after the restoring ones set updated, so just opening the dialog does not
	 * trigger the confirmation.
	 */
	public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long itemId) {

		initialized++;
		// the first selections come from restoring the three spinners
		if(initialized>3){
		updated = true;
	}
	}

	public void onNothingSelected(final AdapterView<?> parent) {
	}

	/**
	 * Any checkbox toggle or time change after the listeners are set marks the form as unsaved.
	 */
	public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
		updated = true;
	}

	public void onTimeChanged(final TimePicker view, final int hourOfDay, final int minute) {
		updated = true;
	}
}
