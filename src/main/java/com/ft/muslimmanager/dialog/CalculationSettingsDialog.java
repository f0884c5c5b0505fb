/*
 * Shows three spinners loaded from the settings store and routes its four buttons through onClick.
 * Save and reset write the spinner positions, the GPS button stores the device's current
 * coordinates, and the manual button asks the main activity to open PlaceChooser. Each of these
 * paths ends in updated, which marks the schedule dirty, raises settingsUpdated and closes the
 * screen. A GPS lookup with no location only shows a toast and leaves the screen open with nothing
 * marked.
 */
package com.ft.muslimmanager.dialog;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.Spinner;
import android.widget.Toast;

import com.ft.android.utils.nongps.PlaceChooser;
import com.ft.muslimmanager.CONSTANT;
import com.ft.muslimmanager.R;
import com.ft.muslimmanager.Schedule;
import com.ft.muslimmanager.VARIABLE;
import com.ft.muslimmanager.utils.MMLocationManager;

/**
 * Calculation method, mathhab and daylight savings, and where the location comes from.
 */
public class CalculationSettingsDialog extends Activity implements View.OnClickListener {

	/**
	 * Set when the times must be recomputed; the main screen clears it after its refresh.
	 */
	public static boolean settingsUpdated = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings_calculation);
		setTitle(R.string.calculation);
		show(VARIABLE.settings.getInt("calculationMethodsIndex", CONSTANT.DEFAULT_CALCULATION_METHOD),
				VARIABLE.settings.getInt("calculationMathabIndex", CONSTANT.DEFAULT_CALCULATION_MATHHAB),
				VARIABLE.settings.getInt("daylightsavings", CONSTANT.DEFAULT_DAYLIGHT_SAVINGS));
		findViewById(R.id.save_settings).setOnClickListener(this);
		findViewById(R.id.reset_settings).setOnClickListener(this);
		findViewById(R.id.lookup_gps).setOnClickListener(this);
		findViewById(R.id.lookup_manual).setOnClickListener(this);
	}

	/**
	 * Only moves the spinners; nothing is saved here.
	 */
	private void show(int method, int mathhab, int daylightsavings) {
		((Spinner) findViewById(R.id.calculation_methods)).setSelection(method);
		((Spinner) findViewById(R.id.calculation_mathab)).setSelection(mathhab);
		((Spinner) findViewById(R.id.daylightsavings)).setSelection(daylightsavings);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.reset_settings:
			// Reset puts the defaults into the spinners first, so the save step below reads them
			// back from the spinners and writes them like any choice.
			show(CONSTANT.DEFAULT_CALCULATION_METHOD, CONSTANT.DEFAULT_CALCULATION_MATHHAB, CONSTANT.DEFAULT_DAYLIGHT_SAVINGS);
			// fall through: the defaults are saved
		case R.id.save_settings:
			SharedPreferences.Editor editor = VARIABLE.settings.edit();
			editor.putInt("calculationMethodsIndex", ((Spinner) findViewById(R.id.calculation_methods)).getSelectedItemPosition());
			editor.putInt("calculationMathabIndex", ((Spinner) findViewById(R.id.calculation_mathab)).getSelectedItemPosition());
			editor.putInt("daylightsavings", ((Spinner) findViewById(R.id.daylightsavings)).getSelectedItemPosition());
			// Written synchronously before updated, so the recompute sees the new indexes.
			editor.commit();
			updated();
			break;
		case R.id.lookup_gps:
			Location location = MMLocationManager.singleton().getCurrentLocation(this);
			if (location == null) {
				Toast.makeText(this, R.string.location_not_set, Toast.LENGTH_LONG).show();
				return;
			}
			// Only latitude and longitude are kept from the fix.
			MMLocationManager.singleton().setLocation(location.getLatitude(), location.getLongitude());
			MMLocationManager.singleton().setSettingGPS();
			updated();
			break;
		case R.id.lookup_manual:
			// The main screen asks for the place, so that its onActivityResult gets the choice.
			((Activity) VARIABLE.context).startActivityForResult(new Intent(this, PlaceChooser.class), PlaceChooser.RESULT_PLACE);
			// This screen closes and marks the settings dirty right away, before any place is
			// chosen.
			updated();
			break;
		}
	}

	/**
	 * Marks the schedule for recomputing and raises the flag for the main screen, both before
	 * finish, so they are set by the time the main screen regains focus.
	 */
	private void updated() {
		Schedule.setSettingsDirty(true);
		settingsUpdated = true;
		finish();
	}
}
