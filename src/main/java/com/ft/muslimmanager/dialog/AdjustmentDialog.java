/*
 * Shows a spinner set to the stored Hijri adjustment and writes either the chosen position or the
 * default back, then closes. Both buttons go through save, so every exit by button commits the
 * value and raises the refresh flag.
 */
package com.ft.muslimmanager.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Spinner;

import com.ft.muslimmanager.R;
import com.ft.muslimmanager.VARIABLE;

/**
 * Moves the Hijri date by -3 to +3 days. The stored value is the spinner position, 3 meaning no
 * change.
 */
public class AdjustmentDialog extends Dialog {

	public static final String SETTING_ADJUSTMENT = "hijriAdjustmentIndex";
	public static final int DEFAULT_ADJUSTMENT = 3;

	public AdjustmentDialog(Context context) {
		super(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.adjustment);
		setTitle(R.string.adjustments);
		final Spinner customDate = (Spinner) findViewById(R.id.customdate);
		// Reads VARIABLE.settings, so initializeSettings must have run first; with nothing stored
		// the spinner starts at position 3.
		customDate.setSelection(VARIABLE.settings.getInt(SETTING_ADJUSTMENT, DEFAULT_ADJUSTMENT));
		findViewById(R.id.save_settings).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				save(customDate.getSelectedItemPosition());
			}
		});
		findViewById(R.id.reset_settings).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Reset stores 3 at once and closes, without moving the spinner.
				save(DEFAULT_ADJUSTMENT);
			}
		});
	}

	private void save(int adjustment) {
		SharedPreferences.Editor editor = VARIABLE.settings.edit();
		editor.putInt(SETTING_ADJUSTMENT, adjustment);
		// commit writes before the flag is raised, so a refresh triggered by the flag reads the
		// new value.
		editor.commit();
		// The main screen refreshes its title when it gets the focus back.
		PrayersConfigurationDialog.settingsUpdated = true;
		dismiss();
	}
}
