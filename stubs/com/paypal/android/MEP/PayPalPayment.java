// Stand-in for PayPal's payment description, written for this project from its callers: nothing
// reads what is set, so it keeps none of it.
package com.paypal.android.MEP;

import java.io.Serializable;

public class PayPalPayment implements Serializable {

	private static final long serialVersionUID = 1L;

	public void setAmount(float amount) {
	}

	public void setCurrency(String currency) {
	}

	public void setRecipient(String recipient) {
	}

	public void setMerchantName(String merchantName) {
	}

	public void setItemDescription(String itemDescription) {
	}
}
