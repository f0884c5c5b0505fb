/*
 * A dialog whose one button opens the payment activity and then dismisses itself.
 */
package com.ft.muslimmanager.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ft.muslimmanager.R;

/**
 * Shown instead of a feature that the licence does not enable; its button opens the payment
 * screen.
 */
public class BuyNotification extends Dialog {

	public BuyNotification(Context context) {
		super(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.buynotifier);
		setTitle(R.string.buy);
		findViewById(R.id.BuyNotifier).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent payment = new Intent(getContext(), PaymentDialog.class);
				// NEW_TASK lets the start work from a context that is not an activity; CLEAR_TOP
				// reuses a payment screen already in the task.
				payment.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				getContext().startActivity(payment);
				dismiss();
			}
		});
	}
}
