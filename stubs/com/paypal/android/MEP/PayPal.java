// Stand-in for PayPal's mobile payment library, written for this project from its callers. It
// takes no payment: see PayPalActivity.
package com.paypal.android.MEP;

import android.content.Context;

public class PayPal {

	private static PayPal instance;
	private String appId;
	private String lang;
	private boolean shippingEnabled;
	private boolean dynamicAmounts;

	public static PayPal initWithAppID(Context context, String appId, int server) {
		instance = new PayPal();
		instance.appId = appId;
		return instance;
	}

	public static PayPal getInstance() {
		return instance;
	}

	public void setShippingEnabled(boolean enabled) {
		shippingEnabled = enabled;
	}

	public void setLang(String lang) {
		this.lang = lang;
	}

	public void enableDynamicAmountCalculation() {
		dynamicAmounts = true;
	}

	public CheckoutButton getPaymentButton(int type, Context context, int buttonText) {
		return new CheckoutButton(context);
	}
}
