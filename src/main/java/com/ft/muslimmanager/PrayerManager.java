/*
 * Main activity that shows today's prayer timetable, the location in use and either ads or the
 * licensed menu. onCreate first loads shared settings into VARIABLE, then sets defaults and builds
 * a seven-row list over the timetable maps. onResume fills those rows through
 * FillDailyTimetableService, starts EventPublisher when needed and redraws the location panel.
 * Settings dialogs signal changes through static settingsUpdated flags, which onWindowFocusChanged
 * turns into refresh(). refresh() marks the schedule dirty, clears stored events and relaunches
 * this activity so onResume republishes. VARIABLE.mainActivityIsRunning mirrors whether this
 * screen is in front.
 */
package com.ft.muslimmanager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.SensorListener;
import android.location.Location;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.admob.android.ads.AdManager;
import com.admob.android.ads.AdView;
import com.ft.android.utils.nongps.PlaceChooser;
import com.ft.muslimmanager.dialog.CalculationSettingsDialog;
import com.ft.muslimmanager.dialog.CountDownDialog;
import com.ft.muslimmanager.dialog.PaymentDialog;
import com.ft.muslimmanager.dialog.PrayerSettingsDialog;
import com.ft.muslimmanager.dialog.PrayersConfigurationDialog;
import com.ft.muslimmanager.dialog.TellAFriendDialog;
import com.ft.muslimmanager.dialog.TermsAndConditionDialog;
import com.ft.muslimmanager.entities.Event;
import com.ft.muslimmanager.entities.License;
import com.ft.muslimmanager.service.FillDailyTimetableService;
import com.ft.muslimmanager.utils.EventManager;
import com.ft.muslimmanager.utils.EventPublisher;
import com.ft.muslimmanager.utils.GateKeeper;
import com.ft.muslimmanager.utils.LicenseManager;
import com.ft.muslimmanager.utils.LocaleManager;
import com.ft.muslimmanager.utils.MMLocationManager;
import com.ft.muslimmanager.utils.SimpleCrypto;
import com.ft.muslimmanager.utils.ThemeManager;
import com.ft.muslimmanager.widget.PrayerTimeWidget;
import com.ft.muslimmanager.widget.ShortPrayerTimeWidget;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class PrayerManager extends Activity {

	/**
	 * One map per prayer slot, FAJR to NEXT_FAJR. onCreate sets only "time_name"; the other keys
	 * bound by the adapter are filled when FillDailyTimetableService receives this list.
	 */
	private ArrayList<HashMap<String, String>> timetable = new ArrayList<HashMap<String, String>>(
			7);

	private  SimpleAdapter timetableView;
	private static boolean isTrackingOrientation = false;
	private static LocaleManager localeManager;
	private static ThemeManager themeManager;
	private static SensorListener orientationListener;
	/**
	 * Appended after "Setting: GPS " in the location panel; it is static and public so other
	 * classes can set it before setLocation runs.
	 */
	public static String MESSAGE = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// VARIABLE is set up before anything else, because configureCalculationDefaults,
		// setLocation and the location manager read VARIABLE.settings and VARIABLE.context.
		VARIABLE.context = this;
		VARIABLE.initializeSettings(this);

		super.onCreate(savedInstanceState);
		localeManager = new LocaleManager();
		LicenseManager.init(this);
		themeManager = new ThemeManager(this);

		// Must run after the settings are loaded; it may also open the terms dialog on top of this
		// screen.
		configureCalculationDefaults();

		setTitle(Schedule.today().hijriDateToString(this));

		setContentView(R.layout.main);

		// The bound 6 is inclusive, giving seven rows to match TIME_NAMES; adding an eighth would
		// overrun that array.
		for (int i = 0; i <= 6; i++) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("time_name", getString(CONSTANT.TIME_NAMES[i]));
			timetable.add(i, map);
		}
		timetableView = new SimpleAdapter(this, timetable,
				R.layout.timetable_row, new String[] { "mark", "time_name",
						"time", "time_am_pm" }, new int[] { R.id.mark,
						R.id.time_name, R.id.time, R.id.time_am_pm }) {
			// All rows report as disabled, so the timetable shows times but reacts to no taps.
			@Override
			public boolean areAllItemsEnabled() {
				return false;
			}

			@Override
			public boolean isEnabled(int position) {
				return false;
			}
		};

		ListView listView = ((ListView) findViewById(R.id.timetable));

		listView.setAdapter(timetableView);
		// Alternate the background of the timetable rows
		listView.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
			private int numChildren = 0;

			public void onChildViewAdded(View parent, View child) {
				// The pre-increment makes the first row odd (transparent) and the second even
				// (alternate colour). After the seventh row, numChildren is 7 > 6, so it is reset
				// to 0 and a freshly added set of rows starts with transparent again. Removed
				// children never decrement the count.
				child.setBackgroundResource(++numChildren % 2 == 0 ? themeManager
						.getAlternateRowColor()
						: android.R.color.transparent);

				if (numChildren > 6)
					numChildren = 0;
			}

			public void onChildViewRemoved(View parent, View child) {
			}
		});

		publishAdvertisement();

	}

	/**
	 * Pushes the current times to both widget types; it is static so services can call it with any
	 * Context.
	 */
	public static void updateWidget(Context context) {

		PrayerTimeWidget.publishTime(context);

		ShortPrayerTimeWidget.publishTime(context);
	}

	public void onWindowFocusChanged(boolean hasFocus) {

		// The focus comes back when a dialog that onOptionsItemSelected paused for is closed
		if (hasFocus)
			VARIABLE.mainActivityIsRunning = true;

		// The calculation flag is checked first. If both flags are set, only that one is cleared
		// now; the other stays set and triggers another refresh on a later focus gain.
		if (hasFocus && CalculationSettingsDialog.settingsUpdated) {
			// Update the timetable and then reset the "dirty" flag
			refresh();

			CalculationSettingsDialog.settingsUpdated = false;
		}
		else if (hasFocus && PrayersConfigurationDialog.settingsUpdated) {

			// Update the timetable and then reset the "dirty" flag
			refresh();

			PrayersConfigurationDialog.settingsUpdated = false;
		}
	}

	/**
	 * Does nothing for a null id or an already valid license. Otherwise the id must equal this
	 * device's generated id: a mismatch only shows a toast, and a match stores an enabled license
	 * with a serial key derived from the device id.
	 */
	public void enableLicense(String localAppID) {
		if (localAppID != null && !LicenseManager.isValid()) {
			String deviceID = LicenseManager.generateDeviceId(this);
			if (!deviceID.equals(localAppID)) {
				Toast.makeText(this, R.string.nonlicenseinfo, Toast.LENGTH_LONG)
						.show();
			} else {
				License license = LicenseManager.getLicense();
				license.setUUID(SimpleCrypto.generateSerialKey(deviceID));
				license.setOrderNO("Credit Card");
				license.setEnabled(License.LICENCE_ENABLED);
				LicenseManager.updateLicense(license);
			}
		}
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = new MenuInflater(this);
		if (LicenseManager.isValid()) {
			inflater.inflate(R.layout.licensedmenu, menu);
		} else {
			inflater.inflate(R.layout.menu, menu);
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.menu_prayersettings:
			// pause event refresh when presenting a dialog
			this.onPause();
			new PrayerSettingsDialog(this, localeManager).show();
			break;
		case R.id.refresh:
			refresh();
			break;
		case R.id.menu_buy:
			// Payment and countdown are separate activities started by intent, not dialogs owned
			// by this screen.
			Intent paymentDialog = new Intent(this, PaymentDialog.class);
			paymentDialog.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(paymentDialog);
			break;
		case R.id.menu_next:
			Intent countdownDialog = new Intent(this, CountDownDialog.class);
			countdownDialog.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(countdownDialog);
			break;
		case R.id.menu_share:
			// pause event refresh when presenting a dialog
			this.onPause();
			new TellAFriendDialog(this).show();
			break;
		case R.id.menu_help:
			SpannableString help = new SpannableString(
					getText(R.string.help_text));
			Linkify.addLinks(help, Linkify.WEB_URLS);

			LinearLayout helpLayout = (LinearLayout) getLayoutInflater()
					.inflate(R.layout.help, null);
			TextView helpTextView = (TextView) helpLayout
					.findViewById(R.id.help);
			helpTextView.setText(help);
			helpTextView.setMovementMethod(LinkMovementMethod.getInstance());

			new AlertDialog.Builder(this).setTitle(R.string.help).setView(
					helpLayout).setPositiveButton(android.R.string.ok, null)
					.create().show();
			break;
		case R.id.menu_information:
			// Each "#" in the information text is replaced with the version name before links are
			// detected.
			SpannableString info = new SpannableString(getText(
					R.string.information_text).toString().replace("#",
					GateKeeper.getVersionName()));
			Linkify.addLinks(info, Linkify.WEB_URLS);
			LinearLayout infoLayout = (LinearLayout) getLayoutInflater()
					.inflate(R.layout.information, null);
			TextView infoTextView = (TextView) infoLayout
					.findViewById(R.id.information);
			infoTextView.setText(info);
			infoTextView.setMovementMethod(LinkMovementMethod.getInstance());

			new AlertDialog.Builder(this).setIcon(R.drawable.clock).setTitle(
					R.string.app_name).setView(infoLayout).setPositiveButton(
					android.R.string.ok, null).create().show();
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * The running flag is set before publishEvents, so code that checks it sees the screen as
	 * active while the timetable is republished.
	 */
	public void onResume() {

		// Tell the world that the current prayer activity is on the foreground
		VARIABLE.mainActivityIsRunning = true;

		// Update table and clock to reflect current settings
		publishEvents();

		super.onResume();
	}

	public void onPause() {

		// Inform the world that the activity went to the background
		VARIABLE.mainActivityIsRunning = false;

		super.onPause();
	}

	// Setup default values for calculation settings
	private void configureCalculationDefaults() {

		// Location is only set up when either coordinate is missing from settings: a current fix
		// is stored and marked as GPS, otherwise the manager's default setting is applied.
		if (!VARIABLE.settings.contains("latitude")
				|| !VARIABLE.settings.contains("longitude")) {
			Location currentLoc = MMLocationManager
					.singleton().getCurrentLocation(this);

			if (currentLoc != null) {
				MMLocationManager.singleton()
						.setLocation(currentLoc.getLatitude(),
								currentLoc.getLongitude());
				MMLocationManager.singleton()
						.setSettingGPS();
			} else {
				MMLocationManager.singleton()
						.setDefaultSetting();

			}
		}
		// The terms dialog opens on every creation until the "TC" preference is true.
		boolean tc = VARIABLE.settings.getBoolean("TC", false);
		if (!tc) {
			new TermsAndConditionDialog(this).show();
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Only PlaceChooser's place result is handled and requestCode is ignored; the "raw" extra
		// is passed whole to setSettingManual, and data is dereferenced without a null check.
		if (resultCode == PlaceChooser.RESULT_PLACE) {

			String raw = data.getExtras().getString("raw");

			MMLocationManager.singleton().setSettingManual(raw);
		}
	}

	/**
	 * Redraws the location panel for GPS or manual mode and reattaches the click handler that
	 * opens calculation settings on each call.
	 */
	public void setLocation(boolean manual) {

		TableLayout location = (TableLayout) findViewById(R.id.location);
		location.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				Intent calculationSettingsDialog = new Intent(VARIABLE.context,
						CalculationSettingsDialog.class);
				calculationSettingsDialog
						.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
								| Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(calculationSettingsDialog);
			}

		});

		if (!manual) {
			TableRow place = (TableRow) findViewById(R.id.place);
			place.setVisibility(View.GONE);

			double latitude = MMLocationManager.singleton().getLatitude();
			double longitude = MMLocationManager.singleton().getLongitude();
			TextView string2 = (TextView) findViewById(R.id.string2);
			string2.setText("Latitude: "
					+ MMLocationManager.format(latitude));

			TextView string3 = (TextView) findViewById(R.id.string3);
			string3.setText("Longitude: "
					+ MMLocationManager.format(longitude));

			TextView string4 = (TextView) findViewById(R.id.string4);
			string4.setText("TimeZone: " + Schedule.getGMTOffset());

			TextView string5 = (TextView) findViewById(R.id.string5);
			int daylightsavings = VARIABLE.settings.getInt(
					"daylightsavings", 0);

			// When Schedule reports daylight saving, one hour is added to the stored offset. For
			// example, stored 0 with daylight saving active shows "+1", and stored 0 without it
			// shows "No".
			boolean daylightflag = Schedule.isDaylightSavings();

			if (daylightflag)
				daylightsavings++;

			string5
					.setText("DayLight Savings: "
							+ ((daylightsavings > 0 || daylightflag) ? ("+" + daylightsavings)
									: "No"));

			TextView string6 = (TextView) findViewById(R.id.string6);
			string6.setText("Setting: GPS " + MESSAGE);
		} else {
			com.ft.android.utils.nongps.Location location1 = MMLocationManager
					.singleton().getManualLocation();

			TableRow place = (TableRow) findViewById(R.id.place);
			place.setVisibility(View.VISIBLE);
			// If no manual location is stored, the place row is shown but its text fields keep
			// whatever they held before.
			if (location1 != null) {
				TextView place1 = (TextView) findViewById(R.id.string1);
				place1.setText("Place: "
						+ (location1.getCountry() + ","
								+ location1.getCity() + " "
								+ location1.getState()).toUpperCase());

				TextView string2 = (TextView) findViewById(R.id.string2);
				string2.setText("Latitude: " + location1.getLatitude());

				TextView string3 = (TextView) findViewById(R.id.string3);
				string3.setText("Longitude: " + location1.getLongitude());

				TextView string4 = (TextView) findViewById(R.id.string4);
				string4.setText("TimeZone: " + location1.getTimeZone());

				TextView string5 = (TextView) findViewById(R.id.string5);
				int daylightsavings = VARIABLE.settings.getInt(
						"daylightsavings", 0);
				// Unlike the GPS branch, this shows only the stored offset and does not consult
				// Schedule.isDaylightSavings.
				string5
						.setText("DayLight Savings: "
								+ ((daylightsavings > 0) ? ("+" + daylightsavings)
										: "No"));

				TextView string6 = (TextView) findViewById(R.id.string6);
				string6.setText("Setting: Manual");
			}
		}
	}

	private void publishEvents() {
		FillDailyTimetableService.set(this,Schedule.today(),timetable,timetableView);
		// EventPublisher is started only when no "Cutoff" event exists or its date has already
		// passed, so resuming repeatedly does not republish the same events.
		Event e =EventManager.queryEventByName("Cutoff", getContentResolver());
		if(e==null || e.getDate().getTime()<new Date().getTime() ){
			EventPublisher publisher = new EventPublisher(this);
			publisher.start();
		}
		setLocation(MMLocationManager.singleton().isSettingsManual());
	
	}

	/**
	 * Unlicensed users get the message row and an ad view with a request interval of 13. Licensed
	 * users have both hidden and VARIABLE's internet flag switched on.
	 */
	private void publishAdvertisement() {
		TableRow message = (TableRow) findViewById(R.id.message);

		if (!LicenseManager.isValid()) {

			message.setVisibility(View.VISIBLE);

			TextView messageText = (TextView) message
					.findViewById(R.id.messageText);
			messageText.setText(R.string.messageinternet);

			AdView adView = (AdView) findViewById(R.id.advertisement);
			AdManager.setAllowUseOfLocation(true);
			adView.setVisibility(View.VISIBLE);
			adView.setRequestInterval(13);
		} else {
			AdView adView = (AdView) findViewById(R.id.advertisement);
			adView.setVisibility(View.GONE);
			VARIABLE.setInternetOn(true);
			message.setVisibility(View.GONE);
		}

	}

	public void refresh() {

		// Marking the settings dirty makes Schedule recompute; deleting all events removes
		// "Cutoff", so the relaunched activity's publishEvents finds e == null and starts
		// EventPublisher again.
		Schedule.setSettingsDirty(true);

		EventManager.deleteAll(getContentResolver());

		Intent i = new Intent(this, PrayerManager.class);
		// CLEAR_TOP brings this activity back to the front, and its onResume fills the timetable
		// again from the new settings.
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		this.startActivity(i);
		Toast.makeText(this, R.string.refreshinfo, Toast.LENGTH_SHORT).show();

	}


}
