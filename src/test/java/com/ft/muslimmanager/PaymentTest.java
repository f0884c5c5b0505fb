/*
 * Follows the Buy path from the main menu into the payment activity. It covers the PayPal checkout
 * unpaid and paid, the email forms for contact and troubleshooting, the credit card information,
 * and the buy offer for a disabled feature. PayPalActivity has a static paid flag for tests; when
 * it is set before checkout, the payment relaunches the main activity licensed, with the ad, the
 * message and the Buy item gone.
 */
package com.ft.muslimmanager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ft.muslimmanager.dialog.BuyNotification;
import com.ft.muslimmanager.dialog.PaymentDialog;
import com.ft.muslimmanager.service.FillDailyTimetableService;
import com.ft.muslimmanager.utils.LicenseManager;
import com.paypal.android.MEP.PayPalActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PaymentTest extends AppTest {

	@After
	public void unpaid() {
		PayPalActivity.setPaidForTest(false);
	}

	/**
	 * Buy starts the payment activity, which is built here from the very intent the main activity
	 * started, so its extras are the ones the app passed.
	 */
	private PaymentDialog openPayment(PrayerManager main) {
		main.onOptionsItemSelected(new RoboMenuItem(R.id.menu_buy));
		Intent intent = shadowOf(main).getNextStartedActivity();
		return Robolectric.buildActivity(PaymentDialog.class, intent).setup().get();
	}

	/** The PayPal button, then the PayPal activity's answer handed back as Android would. */
	private void payWithPayPal(PaymentDialog payment) {
		// The first click prepares the checkout. Its background work is joined and posted
		// main-thread work is run before the button with PAYPAL_BUTTON_ID is clicked.
		payment.findViewById(R.id.paypal).performClick();
		joinWorkers();
		shadowOf(Looper.getMainLooper()).idle();
		payment.findViewById(PaymentDialog.PAYPAL_BUTTON_ID).performClick();
		// The checkout is started for a result. The PayPal activity is built from that intent, and
		// its result code and data are handed back to the payment activity as Android would on
		// return.
		ShadowActivity.IntentForResult checkout = shadowOf(payment).getNextStartedActivityForResult();
		PayPalActivity paypal = Robolectric.buildActivity(PayPalActivity.class, checkout.intent).setup().get();
		shadowOf(payment).receiveResult(checkout.intent, shadowOf(paypal).getResultCode(), shadowOf(paypal).getResultIntent());
	}

	/**
	 * Both email forms start a chooser; the text of the wrapped ACTION_SEND intent is returned for
	 * checking.
	 */
	private static String sentText(PaymentDialog payment) {
		Intent chooser = shadowOf(payment).getNextStartedActivity();
		Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, email.getAction());
		return email.getCharSequenceExtra(Intent.EXTRA_TEXT).toString();
	}

	@Test
	public void unpaidPayPalIsCancelled() {
		PaymentDialog payment = openPayment(startMain());
		// The app id shown is the one generated for this device.
		assertEquals("App Id: " + LicenseManager.generateDeviceId(app), ((TextView) payment.findViewById(R.id.appId)).getText().toString());
		payWithPayPal(payment);
		assertEquals(app.getString(R.string.paypalcancel), ShadowToast.getTextOfLatestToast());
		assertTrue(payment.isFinishing());
		// Reinitialising reads the stored licence again, so the check does not rest on state held
		// in memory.
		LicenseManager.init(app);
		assertFalse(LicenseManager.isValid());
	}

	@Test
	public void paymentActivatesTheLicence() {
		PrayerManager main = startMain();
		// Set before the payment activity opens, so the checkout it starts ends as paid.
		PayPalActivity.setPaidForTest(true);
		PaymentDialog payment = openPayment(main);
		payWithPayPal(payment);

		Intent relaunch = shadowOf(payment).getNextStartedActivity();
		PrayerManager licensed = Robolectric.buildActivity(PrayerManager.class, relaunch).setup().get();
		joinWorkers();
		assertTrue(LicenseManager.isValid());
		assertEquals(View.GONE, licensed.findViewById(R.id.advertisement).getVisibility());
		assertEquals(View.GONE, licensed.findViewById(R.id.message).getVisibility());
		Menu menu = new RoboMenu(licensed);
		licensed.onCreateOptionsMenu(menu);
		assertNull(menu.findItem(R.id.menu_buy));
		assertNotNull(menu.findItem(R.id.menu_share));
	}

	@Test
	public void contactUsAndTroubleshootSendEmail() {
		PaymentDialog payment = openPayment(startMain());
		payment.findViewById(R.id.contactus).performClick();
		((EditText) payment.findViewById(R.id.bodyText)).setText("Fajr is late");
		payment.findViewById(R.id.sendEmail).performClick();
		assertEquals("Fajr is late", sentText(payment));

		// A fresh payment activity is opened for the second form, since the first one has already
		// sent its email.
		payment = openPayment(startMain());
		payment.findViewById(R.id.troubleshoot).performClick();
		String report = sentText(payment);
		// The report embeds the timetable service's debug text after "Prayers: ", and that text
		// must itself name Fajr; a time zone line must follow too.
		assertTrue(report, report.contains("Prayers: " + FillDailyTimetableService.debug));
		assertTrue(report, FillDailyTimetableService.debug.contains("Fajr"));
		assertTrue(report, report.contains("TimeZone: "));

		payment.findViewById(R.id.creditcardpayments).performClick();
		Dialog info = ShadowDialog.getLatestDialog();
		assertTrue(((TextView) info.findViewById(R.id.creditcard)).getText().toString().contains("1.0"));
	}

	@Test
	public void disabledFeatureOffersToBuy() {
		PrayerManager main = startMain();
		LicenseManager.showBuyOption(main);
		Dialog buy = ShadowDialog.getLatestDialog();
		assertTrue(buy instanceof BuyNotification);
		buy.findViewById(R.id.BuyNotifier).performClick();
		assertEquals(PaymentDialog.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}
}
