package com.ft.muslimmanager.utils;

import java.io.Serializable;

/**
 * The payment adjuster handed to the PayPal activity with the payment; the price has no
 * adjustments.
 */
public class AdjustAmounts implements Serializable {
	private static final long serialVersionUID = 1L;
}
