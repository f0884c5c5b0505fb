// Stand-in for PayPal's mobile payment library, written for this project from its callers. It
// takes no payment (see PayPalActivity) and ignores its settings.
package com.paypal.android.MEP;

import android.content.Context;

public class PayPal {

	private static PayPal instance;

	public static PayPal initWithAppID(Context context, String appId, int server) {
		instance = new PayPal();
		return instance;
	}

	public static PayPal getInstance() {
		return instance;
	}

	public void setShippingEnabled(boolean enabled) {
	}

	public void setLang(String lang) {
	}

	public void enableDynamicAmountCalculation() {
	}

	public CheckoutButton getPaymentButton(int type, Context context, int buttonText) {
		return new CheckoutButton(context);
	}
}
