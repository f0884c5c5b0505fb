// Stand-in for PayPal's payment description, written for this project from its callers: it only
// holds what is set.
package com.paypal.android.MEP;

import java.io.Serializable;

public class PayPalPayment implements Serializable {

	private static final long serialVersionUID = 1L;
	private float amount;
	private String currency;
	private String recipient;
	private String merchantName;
	private String itemDescription;

	public void setAmount(float amount) {
		this.amount = amount;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public void setRecipient(String recipient) {
		this.recipient = recipient;
	}

	public void setMerchantName(String merchantName) {
		this.merchantName = merchantName;
	}

	public void setItemDescription(String itemDescription) {
		this.itemDescription = itemDescription;
	}
}
