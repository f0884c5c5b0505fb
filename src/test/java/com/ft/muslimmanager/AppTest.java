package com.ft.muslimmanager;

import android.app.Application;

import com.ft.muslimmanager.dialog.CalculationSettingsDialog;
import com.ft.muslimmanager.dialog.PrayersConfigurationDialog;
import com.ft.muslimmanager.utils.EventPublisher;
import com.ft.muslimmanager.utils.LicenseManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/**
 * Base of the app's tests: a fresh settings store (terms accepted), no cached schedule, and the
 * app's own background threads finished before a test looks at their work.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	protected Application app;

	@Before
	public void freshApp() {
		app = RuntimeEnvironment.getApplication();
		VARIABLE.context = app;
		VARIABLE.initializeSettings(app);
		VARIABLE.settings.edit().putBoolean("TC", true).commit();
		Schedule.setSettingsDirty(true);
		CalculationSettingsDialog.settingsUpdated = false;
		PrayersConfigurationDialog.settingsUpdated = false;
		LicenseManager.init(app);
	}

	@After
	public void finishWork() {
		joinWorkers();
	}

	/** Starts the launcher activity as Android does, and waits for the events it publishes. */
	protected PrayerManager startMain() {
		PrayerManager main = Robolectric.buildActivity(PrayerManager.class).setup().get();
		joinWorkers();
		return main;
	}

	/**
	 * Joins every other thread that runs the app's code (event publishing, alarm handling), until
	 * none has been seen for a few checks: a thread just started may not show the app's code yet.
	 */
	protected static void joinWorkers() {
		for (int quiet = 0; quiet < 5; quiet++) {
			for (Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
				Thread t = e.getKey();
				boolean app = t instanceof EventPublisher;
				for (StackTraceElement frame : e.getValue())
					app |= frame.getClassName().startsWith("com.ft.");
				if (!app || t == Thread.currentThread())
					continue;
				quiet = -1;
				try {
					t.join(20000);
				} catch (InterruptedException ex) {
					throw new AssertionError(ex);
				}
				if (t.isAlive())
					throw new AssertionError("still running: " + t);
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException ex) {
				throw new AssertionError(ex);
			}
		}
	}
}
