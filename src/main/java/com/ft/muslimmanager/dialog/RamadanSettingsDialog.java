/*
 * Acts as the Ramadan menu: the license's Ramadan flag gates show, and four buttons open
 * configuration dialogs for TARAWEEH, QIYAM, SAHER and IFTAR, each with the prayer time it is tied
 * to today. getAllPrayerEvents gathers the events of the same four groups from the same ids and
 * times. It is gated by a different license flag, the special-prayer one.
 */
package com.ft.muslimmanager.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.ft.muslimmanager.CONSTANT;
import com.ft.muslimmanager.R;
import com.ft.muslimmanager.Schedule;
import com.ft.muslimmanager.entities.Event;
import com.ft.muslimmanager.utils.LicenseManager;
import com.ft.muslimmanager.utils.LocaleManager;

import java.util.ArrayList;
import java.util.Collection;

public class RamadanSettingsDialog extends Dialog {

	@Override
	public void show() {
		// Without the Ramadan license the dialog is never shown, so onCreate never runs and the
		// buy option appears instead.
		if (LicenseManager.getLicense().getConfiguration().isEnableRamadan()) {
			super.show();
		} else {
			LicenseManager.showBuyOption(getContext());
		}

	}

	private LocaleManager localeManager;

	public RamadanSettingsDialog(Context context, LocaleManager lcManager) {
		super(context);
		this.localeManager = lcManager;
	}

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.ramadan_settings);
		setTitle(R.string.ramadansetting);

		// Kept final so the click listeners below can use it.
		final Context context = getContext();
		Button taraweehButton = (Button) findViewById(R.id.set_taraweeh);

		taraweehButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Taraweeh and Qiyam both use the Isha time, Saher the Fajr time and Iftar the
				// Maghrib time. Saher and Iftar must stay at Fajr and Maghrib to match the 30-second
				// azan shift in PrayersConfigurationDialog.
				SpecialPrayersConfigurationDialog specialConf = new SpecialPrayersConfigurationDialog(
						context, context.getString(R.string.taraweeh),
						"TARAWEEH", Schedule.today().getTimes()[CONSTANT.ISHAA].getTime());
				specialConf.show();

			}
		});

		Button qiyamButton = (Button) findViewById(R.id.set_qiyamullail);

		qiyamButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				SpecialPrayersConfigurationDialog specialConf = new SpecialPrayersConfigurationDialog(
						context, context.getString(R.string.qiyamullail),
						"QIYAM", Schedule.today().getTimes()[CONSTANT.ISHAA].getTime());
				specialConf.show();
			}
		});
		
		Button saherButton = (Button) findViewById(R.id.set_saheralert);

		saherButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// The SAHER id must match the literal in RamadanAlertDialog.isSaherAlert, which
				// decides the azan shift at Fajr.
				RamadanAlertDialog ramdanAlertsConf = new RamadanAlertDialog(
						context, context.getString(R.string.saher), "SAHER",
						Schedule.today().getTimes()[CONSTANT.FAJR].getTime());
				ramdanAlertsConf.show();
			}
		});
		
		Button iftarButton = (Button) findViewById(R.id.set_iftaralert);

		iftarButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				RamadanAlertDialog ramdanAlertsConf = new RamadanAlertDialog(
						context, context.getString(R.string.iftar), "IFTAR",
						Schedule.today().getTimes()[CONSTANT.MAGHRIB].getTime());
				ramdanAlertsConf.show();
			}
		});

	}

	
	/**
	 * Returns an empty list when special prayers are not licensed. Otherwise it uses the same ids
	 * and prayer times as the buttons, so the events are built from the preferences those dialogs
	 * wrote, in the order Taraweeh, Qiyam, Saher, Iftar.
	 */
	public static Collection<Event> getAllPrayerEvents() {

			Collection<Event> events = new ArrayList<Event>();
			if (LicenseManager.getLicense().getConfiguration()
					.isEnableSpecialPrayer()) {
				Collection<Event> groupEvents = SpecialPrayersConfigurationDialog
						.getEvents("TARAWEEH", Schedule.today().getTimes()[CONSTANT.ISHAA]
								.getTime());
				events.addAll(groupEvents);
				groupEvents = SpecialPrayersConfigurationDialog.getEvents(
						"QIYAM", Schedule.today().getTimes()[CONSTANT.ISHAA].getTime());
				events.addAll(groupEvents);
				groupEvents = RamadanAlertDialog.getEvents("SAHER",
						Schedule.today().getTimes()[CONSTANT.FAJR].getTime());
				events.addAll(groupEvents);
				groupEvents = RamadanAlertDialog.getEvents("IFTAR",
						Schedule.today().getTimes()[CONSTANT.MAGHRIB].getTime());
				events.addAll(groupEvents);
			}

		return events;
	}

}
