/*
 * Dialog with one button per prayer-settings screen: calculation method, time adjustments, each
 * daily prayer, Jumaah and Ramadan. A daily-prayer button opens its configuration dialog only when
 * the current license enables that prayer, and otherwise shows the purchase option.
 * getInitialPrayerEvents applies the same license checks to collect the events of the enabled
 * prayers, putting Jumaah in Dhuhr's place on Fridays.
 */
package com.ft.muslimmanager.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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

public class PrayerSettingsDialog extends Dialog {
  /**
   * Kept only to hand on to RamadanSettingsDialog.
   */
  private LocaleManager localeManager;

  public PrayerSettingsDialog(Context context, LocaleManager localeManager) {
    super(context);
    this.localeManager = localeManager;
  }

  @Override
  public void onCreate(Bundle icicle) {
    super.onCreate(icicle);
    setContentView(R.layout.prayer_settings);

    setTitle(R.string.prayersetting);

    // Captured as a final local so the anonymous click listeners below can use it.
    final Context context = getContext();

    final Button calculation = (Button) findViewById(R.id.set_calculation);
    calculation.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        // Calculation settings is opened as an activity through an intent, not shown as a dialog
        // like the other screens.
        Intent i = new Intent(getContext(), CalculationSettingsDialog.class);
        getContext().startActivity(i);
      }
    });

    final Button adjustments = (Button) findViewById(R.id.set_adjustments);
    adjustments.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        new AdjustmentDialog(context).show();
      }
    });

    final Button fajr = (Button) findViewById(R.id.set_fajr);
    fajr.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        // The license is checked when the button is clicked, not when the dialog is built. A
        // license activated while this dialog is open therefore applies from the next click. Each
        // prayer dialog gets its display name, a key string and its CONSTANT index.
        if (LicenseManager.getLicense().getConfiguration().isEnableFajr())
          new PrayersConfigurationDialog(context, context.getString(R.string.fajr), "FAJR", CONSTANT.FAJR).show();
        else {
          LicenseManager.showBuyOption(context);
        }
      }
    });

    final Button zuhr = (Button) findViewById(R.id.set_zuhr);
    zuhr.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        if (LicenseManager.getLicense().getConfiguration().isEnableDhuhr())
          new PrayersConfigurationDialog(context, context.getString(R.string.dhuhr), "DHUHR", CONSTANT.DHUHR).show();
        else {
          LicenseManager.showBuyOption(context);
        }
      }
    });

    final Button asr = (Button) findViewById(R.id.set_asr);
    asr.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        if (LicenseManager.getLicense().getConfiguration().isEnableAsr())
          new PrayersConfigurationDialog(context, context.getString(R.string.asr), "ASR", CONSTANT.ASR).show();
        else {
          LicenseManager.showBuyOption(context);
        }
      }
    });

    final Button magrib = (Button) findViewById(R.id.set_magrib);
    magrib.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        if (LicenseManager.getLicense().getConfiguration().isEnableMagrib())
          new PrayersConfigurationDialog(context, context.getString(R.string.maghrib), "MAGHRIB", CONSTANT.MAGHRIB).show();
        else {
          LicenseManager.showBuyOption(context);
        }
      }
    });

    final Button isha = (Button) findViewById(R.id.set_isha);
    isha.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        if (LicenseManager.getLicense().getConfiguration().isEnableIsha())
          new PrayersConfigurationDialog(context, context.getString(R.string.ishaa), "ISHA", CONSTANT.ISHAA).show();
        else {
          LicenseManager.showBuyOption(context);
        }
      }
    });

    final Button jumaah = (Button) findViewById(R.id.set_jumaah);
    jumaah.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        // Jumaah has no license check here and receives today's Dhuhr time, taken from today's
        // times at the DHUHR index, as its reference time.
        new SpecialPrayersConfigurationDialog(context, context.getString(R.string.jumaah), "JUMAAH", Schedule.today().getTimes()[CONSTANT.DHUHR].getTime()).show();
      }
    });

    final Button ramadan = (Button) findViewById(R.id.set_ramadan);
    ramadan.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        new RamadanSettingsDialog(context, localeManager).show();
      }
    });

  }

  /**
   * Returns a new list of events in prayer order: Fajr, then Dhuhr or Jumaah, then Asr, Maghrib
   * and Isha. It holds events only for prayers the license enables and is empty when none are. It
   * uses the same key strings and indexes as the buttons above.
   */
  public static Collection<Event> getInitialPrayerEvents(Context context) {
    ArrayList<Event> prayers = new ArrayList<Event>();

    if (LicenseManager.getLicense().getConfiguration().isEnableFajr()) {
      Collection<Event> fajar = PrayersConfigurationDialog.getEvents("FAJR", CONSTANT.FAJR);
      prayers.addAll(fajar);
    }

    // On Fridays the Jumaah prayer replaces Dhuhr
    if (Schedule.isFriday()) {
      // On Fridays Dhuhr is skipped even when enabled, and Jumaah is added only if special prayers
      // are enabled, so with that flag off a Friday has no midday events.
      if (LicenseManager.getLicense().getConfiguration().isEnableSpecialPrayer()) {
        Collection<Event> jumaah = SpecialPrayersConfigurationDialog.getEvents("JUMAAH", Schedule.today().getTimes()[CONSTANT.DHUHR].getTime());
        prayers.addAll(jumaah);
      }
    }
    else {
      if (LicenseManager.getLicense().getConfiguration().isEnableDhuhr()) {
        Collection<Event> zuhr = PrayersConfigurationDialog.getEvents("DHUHR", CONSTANT.DHUHR);
        prayers.addAll(zuhr);
      }
    }

    if (LicenseManager.getLicense().getConfiguration().isEnableAsr()) {
      Collection<Event> asr = PrayersConfigurationDialog.getEvents("ASR", CONSTANT.ASR);
      prayers.addAll(asr);
    }

    if (LicenseManager.getLicense().getConfiguration().isEnableMagrib()) {
      Collection<Event> magrib = PrayersConfigurationDialog.getEvents("MAGHRIB", CONSTANT.MAGHRIB);
      prayers.addAll(magrib);
    }

    if (LicenseManager.getLicense().getConfiguration().isEnableIsha()) {
      Collection<Event> isha = PrayersConfigurationDialog.getEvents("ISHA", CONSTANT.ISHAA);
      prayers.addAll(isha);
    }

    return prayers;
  }
}
