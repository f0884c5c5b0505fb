/*
 * Activity that lets a user buy a license through the PayPal library, email support, or read
 * credit-card payment instructions. onCreate wires the menu buttons to onClick, which swaps
 * layouts or starts intents. The first time PayPal is chosen, the library is set up on a
 * background thread. A second thread polls _paypalLibraryInit every 500 ms and then posts
 * showPayPalButton to the UI thread, which adds the checkout button and dismisses the spinner.
 * Clicking that button launches PayPalActivity with request code 1, and onActivityResult passes
 * the outcome to paymentSucceeded, paymentCanceled or paymentFailed.
 */
package com.ft.muslimmanager.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ft.muslimmanager.R;
import com.ft.muslimmanager.Schedule;
import com.ft.muslimmanager.entities.License;
import com.ft.muslimmanager.service.FillDailyTimetableService;
import com.ft.muslimmanager.utils.AdjustAmounts;
import com.ft.muslimmanager.utils.GateKeeper;
import com.ft.muslimmanager.utils.LicenseManager;
import com.ft.muslimmanager.utils.MMLocationManager;
import com.ft.muslimmanager.utils.SimpleCrypto;
import com.paypal.android.MEP.CheckoutButton;
import com.paypal.android.MEP.PayPal;
import com.paypal.android.MEP.PayPalActivity;
import com.paypal.android.MEP.PayPalPayment;

import java.util.GregorianCalendar;

public class PaymentDialog extends Activity implements View.OnClickListener {

  /**
   * Id given to the generated checkout button so onClick can recognise it through findViewById.
   */
  public static final int PAYPAL_BUTTON_ID = 10001;

  private ProgressDialog _progressDialog;
  /**
   * Static, so it is shared by all instances of this activity and by initPayPalEarly, which can
   * create it before this screen opens.
   */
  private static PayPal ppObj = null;
  private static String GOLIVEID = "YOUR_PAYPAL_LIVE_APP_ID";
  private static String TESTID = "YOUR_PAYPAL_TEST_APP_ID";
  /** The PayPal button. */
  private CheckoutButton _launchPayPalButton;

  final Handler mHandler = new Handler();

  /**
   * Flag is set to true when the payment activity has been launched to prevent
   * multiple submissions.
   */
  public boolean _launchedPayment = false;
  /**
   * Set to true only at the end of initPayPal, after the checkout button is fully built, so code
   * that sees true can use _launchPayPalButton.
   */
  private boolean _paypalLibraryInit = false;

  /**
   * Run on a plain background thread started by loadPayPalPage, never on the UI thread, because it
   * blocks while waiting.
   */
  final Runnable checkforPayPalInitRunnable = new Runnable() {
    public void run() {
      checkForPayPalLibraryInit();
    }
  };

  final Runnable showPayPalButtonRunnable = new Runnable() {
    public void run() {
      showPayPalButton();
    }
  };

  /**
   * Blocks the calling thread, checking every 500 ms, until initPayPal has finished, then hands
   * the view work to the UI thread, where views must be changed; an interrupted sleep shows an
   * alert and the loop keeps waiting.
   */
  private void checkForPayPalLibraryInit() {
    while (!_paypalLibraryInit) {
      try {
        Thread.sleep(500);
      } catch (InterruptedException e) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getText(R.string.paypallibinit)).setCancelable(false).setPositiveButton(getText(R.string.ok), new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int id) {
          }
        });
        AlertDialog alert = builder.create();
        alert.show();
      }
    }
    runOnUiThread(showPayPalButtonRunnable);
  }

  /**
   * Needs the paypal layout to be the current content, which loadPayPalPage sets, because
   * paypalLayoutId is looked up in it.
   */
  private void showPayPalButton() {

    LinearLayout l = (LinearLayout) findViewById(R.id.paypalLayoutId);
    l.addView(_launchPayPalButton);
    l.setGravity(Gravity.CENTER_HORIZONTAL);
    _progressDialog.dismiss();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this._progressDialog = new ProgressDialog(this);
    setContentView(R.layout.paymentlayout);

    Button paypal = (Button) findViewById(R.id.paypal);
    paypal.setOnClickListener(this);

    Button contactUs = (Button) findViewById(R.id.contactus);
    contactUs.setOnClickListener(this);

    Button creditcardPayment = (Button) findViewById(R.id.creditcardpayments);
    creditcardPayment.setOnClickListener(this);

    Button troubleShoot = (Button) findViewById(R.id.troubleshoot);
    troubleShoot.setOnClickListener(this);

    // The same device id becomes the email subject in troubleshoot and sendEmail and the seed of
    // the serial key in paymentSucceeded.
    final TextView applicationId = (TextView) findViewById(R.id.appId);
    applicationId.setText("App Id: " + LicenseManager.generateDeviceId(this));
  }

  @Override
  public void onClick(View v) {
    // Each branch compares the clicked view by identity with the view found by id in the current
    // layout; ids absent from that layout give null and never match, so sendEmail only fires after
    // loadEmailPage and the checkout branch only after showPayPalButton.
    if (v == (Button) findViewById(R.id.paypal)) {
      loadPayPalPage();
    }
    else if (v == (Button) findViewById(R.id.contactus)) {
      loadEmailPage();
    }
    else if (v == (Button) findViewById(R.id.sendEmail)) {
      sendEmail();
    }
    else if (v == (Button) findViewById(R.id.troubleshoot)) {
      troubleshoot();
    }
    else if (v == (Button) findViewById(R.id.creditcardpayments)) {
      // The '#' placeholder in the text resource is replaced by the version name, and web URLs
      // become links, which are only tappable because LinkMovementMethod is set on the TextView
      // below.
      final SpannableString s = new SpannableString(getText(R.string.creditcardtext).toString().replace("#", GateKeeper.getVersionName()));
      Linkify.addLinks(s, Linkify.WEB_URLS);

      LinearLayout information = (LinearLayout) getLayoutInflater().inflate(R.layout.internet, null);
      TextView message = (TextView) information.findViewById(R.id.creditcard);
      message.setText(s);
      message.setMovementMethod(LinkMovementMethod.getInstance());

      new AlertDialog.Builder(this).setIcon(R.drawable.clock).setTitle(R.string.app_name).setView(information).setPositiveButton(android.R.string.ok, null).create().show();
    }
    else if (v == (CheckoutButton) findViewById(PAYPAL_BUTTON_ID)) {
      showPaypalPaymentPage();
    }
  }

  /**
   * Opens an email chooser with the device id as subject and the diagnostic text from
   * getPrayerTimings as body.
   */
  private void troubleshoot() {
    final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
    emailIntent.setType("text/plain");
    emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, LicenseManager.generateDeviceId(this));
    emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, getPrayerTimings());
    emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { "support@mailhost.example" });
    startActivity(Intent.createChooser(emailIntent, "Email:"));
  }

  /**
   * Like troubleshoot, but the body is what the user typed into bodyText, which exists only in the
   * email layout shown by loadEmailPage.
   */
  private void sendEmail() {
    final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
    emailIntent.setType("text/plain");
    emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, LicenseManager.generateDeviceId(this));

    emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, ((EditText) findViewById(R.id.bodyText)).getEditableText());
    emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { "support@mailhost.example" });
    startActivity(Intent.createChooser(emailIntent, "Email:"));
  }

  /**
   * @return diagnostic text with location, prayer debug info and time zone
   */
  private String getPrayerTimings() {
    String prayers = "";
    prayers = prayers + "Lat: " + MMLocationManager.singleton().getLatitude() + " Long:" + MMLocationManager.singleton().getLongitude() + "\n";
    prayers = prayers + "Prayers: " + FillDailyTimetableService.debug + "\n";
    String timeZone = "";

    // Negative offsets already carry a minus sign, so only the others get '+': 3.0 becomes "+3.0",
    // -5.0 stays "-5.0", and 0.0 becomes "+0.0".
    double offset = Schedule.getGMTOffset();
    String gmtOffset = "";
    if (offset < 0) {
      gmtOffset = "" + offset;
    }
    else {
      gmtOffset = "+" + offset;
    }
    String daylight = "";
    if (Schedule.isDaylightSavings()) {
      daylight = " " + getString(R.string.daylight_savings);
    }
    timeZone = getString(R.string.system_time_zone) + ": " + getString(R.string.gmt) + gmtOffset + " (" + new GregorianCalendar().getTimeZone().getDisplayName() + daylight + ")";
    prayers = prayers + "TimeZone: " + timeZone;
    return prayers;
  }

  /**
   * The _launchedPayment flag ignores repeat clicks until onActivityResult clears it. The charge
   * is fixed at 2.0 USD with shipping off. The adjuster travels with the payment because
   * initPayPal enables dynamic amount calculation. Request code 1 matches the check in
   * onActivityResult.
   */
  private void showPaypalPaymentPage() {
    if (!_launchedPayment) {
      _launchedPayment = true;
      PayPalPayment newPayment = new PayPalPayment();
      newPayment.setAmount(2.0F);
      ppObj.setShippingEnabled(false);
      newPayment.setCurrency("USD");
      newPayment.setRecipient("merchant@payments.example");
      newPayment.setMerchantName("Sample Merchant");
      newPayment.setItemDescription("Muslim Manager");
      Intent paypalAct = new Intent(this, PayPalActivity.class);
      paypalAct.putExtra("com.paypal.android.PAYPAL_PAYMENT", newPayment);
      AdjustAmounts adjust = new AdjustAmounts();
      paypalAct.putExtra("com.paypal.android.PAYMENT_ADJUSTER", adjust);

      this.startActivityForResult(paypalAct, 1);
    }

  }

  /**
   * Replaces the current view with the paypal layout. If the library is ready, the button is shown
   * at once. Otherwise initialisation and the polling thread start behind a spinner that cannot be
   * cancelled, and showPayPalButton dismisses it.
   */
  public void loadPayPalPage() {
    setContentView(R.layout.paypal);
    if (_paypalLibraryInit) {
      showPayPalButton();
    }
    else {
      startPayPalInit();
      _progressDialog.setProgressStyle(android.app.ProgressDialog.STYLE_SPINNER);
      _progressDialog.setMessage(getText(R.string.loadingpaypal));
      _progressDialog.setCancelable(false);
      _progressDialog.show();
      final Thread newThread = new Thread(checkforPayPalInitRunnable);
      newThread.start();
    }
  }

  public void loadEmailPage() {
    setContentView(R.layout.email);
    Button send = (Button) findViewById(R.id.sendEmail);
    send.setOnClickListener(this);
  }

  /**
   * Runs initPayPal off the UI thread; the only completion signal is the _paypalLibraryInit flag
   * that the polling thread watches.
   */
  protected void startPayPalInit() {
    Thread t = new Thread() {
      public void run() {
        initPayPal();
      }
    };
    t.start();
  }

  /**
   * Creates the library instance with the live app id, or fetches the existing one, so a later
   * initPayPal can reuse it; any exception is swallowed and leaves ppObj as it was.
   */
  public static void initPayPalEarly(Context contexxt) {
    try {
      if (ppObj == null)
        ppObj = PayPal.initWithAppID(contexxt, GOLIVEID, 1);
      else
        ppObj = PayPal.getInstance();
    }
    catch (Exception e) {
    }
  }

  /**
   * Reuses the shared library instance when it exists, otherwise creates it. It then builds the
   * checkout button with bottom-aligned layout params, the fixed id and this activity as its click
   * listener.
   */
  private void initPayPal() {
    if (ppObj == null)
      ppObj = PayPal.initWithAppID(this, GOLIVEID, 1);
    else
      ppObj = PayPal.getInstance();
    ppObj.setLang("en_US");
    ppObj.enableDynamicAmountCalculation();

    _launchPayPalButton = ppObj.getPaymentButton(3, this, 1);

    final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
    params.bottomMargin = 10;
    _launchPayPalButton.setLayoutParams(params);
    _launchPayPalButton.setId(PAYPAL_BUTTON_ID);

    _launchPayPalButton.setOnClickListener(this);

    // Must remain the last step: the polling thread takes true to mean the button is ready to be
    // added.
    _paypalLibraryInit = true;
  }

  /**
   * Called when the PayPal activity completes. Removes the PayPal button and
   * dispatches the result of request code 1 to the success, cancel or failure
   * handler.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {

    // Remove the previous button
    if (_launchPayPalButton != null) {
      // A view can have only one parent, so the button is detached here and can be added to the
      // layout again later.
      LinearLayout l = (LinearLayout) findViewById(R.id.paypalLayoutId);
      l.removeView(_launchPayPalButton);
    }

    // Payment is complete so set the flag to false, prevents multiple
    // submissions.
    _launchedPayment = false;

    // RESULT_OK reads the transaction id, RESULT_CANCELED reads nothing, and result 2 reads the
    // error id and message; any other result code is ignored.
    if (requestCode == 1) {
      String transactionID = "";
      String errorID = "";
      String errorMessage = "";

      switch (resultCode) {
        case Activity.RESULT_OK:
          transactionID = data.getStringExtra("com.paypal.android.TRANSACTION_ID");
          paymentSucceeded(transactionID);
          break;
        case Activity.RESULT_CANCELED:
          paymentCanceled();
          break;
        case 2:
          // Grab error information to inform the user
          errorID = data.getStringExtra("com.paypal.android.ERROR_ID");
          errorMessage = data.getStringExtra("com.paypal.android.ERROR_MESSAGE");
          paymentFailed(errorID, errorMessage);
          break;
      }
    }
  }

  /*
   * Failure cases indicate that the user chose to pay with PayPal but there was
   * a failure during the checkout process. The error message is shown to the
   * user.
   */
  public void paymentFailed(String errorID, String errorMessage) {
    // The '#1' placeholder in the reply text is replaced by the error message, or by nothing when
    // the message is null, and the activity then closes.
    String text = "" + getText(R.string.paypalreply);
    text = text.replace("#1", errorMessage == null ? "" : errorMessage);
    Toast.makeText(this, text, 2000).show();
    finish();
  }

  /*
   * Success case indicates that the payment was fully complete, so the license
   * is activated for this device.
   */
  public void paymentSucceeded(String transactionID) {
    // Derives a serial key from this device's id and stores it and the transaction id on the
    // shared license before activating. Any exception from key generation is swallowed, and
    // activate still runs with the license as it then stands.
    License license = LicenseManager.getLicense();
    String serialKey = LicenseManager.generateDeviceId(this);
    try {
      serialKey = LicenseManager.generateDeviceId(this);
      license.setUUID(SimpleCrypto.generateSerialKey(serialKey));
      license.setOrderNO(transactionID);
    }
    catch (Exception e) {
    }
    LicenseManager.activate(license, this, serialKey);
  }

  /**
   * Shows the cancel message and closes, returning to whatever screen opened this activity.
   */
  public void paymentCanceled() {
    Toast.makeText(this, R.string.paypalcancel, 2000).show();
    finish();
  }
}
