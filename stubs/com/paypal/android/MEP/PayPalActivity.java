// Stand-in for PayPal's checkout activity, written for this project from its callers. No payment
// is possible: it answers RESULT_CANCELED, unless a test's own call to setPaidForTest(true) makes
// it answer RESULT_OK with a transaction id.
package com.paypal.android.MEP;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.UUID;

public class PayPalActivity extends Activity {

	private static boolean paid = false;

	public static void setPaidForTest(boolean paidForTest) {
		paid = paidForTest;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (paid) {
			setResult(RESULT_OK, new Intent().putExtra("com.paypal.android.TRANSACTION_ID", UUID.randomUUID().toString()));
		} else {
			setResult(RESULT_CANCELED);
		}
		finish();
	}
}
