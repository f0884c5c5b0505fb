/*
 * Picks a duration, either the intent's MINUTES or the time until the next stored event, shows it
 * and counts it down once a second with a CountDownTimer. The timer field is shared with
 * onDestroy, which cancels it so ticks stop updating views once the activity is gone.
 */
package com.ft.muslimmanager.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.TextView;

import com.ft.muslimmanager.R;
import com.ft.muslimmanager.entities.Event;
import com.ft.muslimmanager.utils.EventManager;

/**
 * Counts down to the next stored event, or, when started by a COUNTDOWN event, the given MINUTES
 * with the given TEXT.
 */
public class CountDownDialog extends Activity {

	private CountDownTimer timer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.countdown);
		final TextView text = (TextView) findViewById(R.id.countdown);
		final TextView number = (TextView) findViewById(R.id.countdownnumber);
		findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});

		long millis;
		if (getIntent().hasExtra("MINUTES")) {
			text.setText(getIntent().getStringExtra("TEXT"));
			// The int is widened to long by the multiplication; 3 is used only when the MINUTES
			// value cannot be read as an int.
			millis = getIntent().getIntExtra("MINUTES", 3) * DateUtils.MINUTE_IN_MILLIS;
		} else {
			Event next = EventManager.nextEvent(getContentResolver());
			if (next == null) {
				text.setText(R.string.noeventinfo);
				// Leaves timer null, which is why onDestroy checks it.
				return;
			}
			text.setText(next.getEventDescription());
			millis = next.getDate().getTime() - System.currentTimeMillis();
		}
		// formatElapsedTime takes seconds: 90 minutes gives 5400 and shows as 1:30:00.
		number.setText(DateUtils.formatElapsedTime(millis / 1000));
		timer = new CountDownTimer(millis, 1000) {
			public void onTick(long left) {
				number.setText(DateUtils.formatElapsedTime(left / 1000));
			}

			public void onFinish() {
				number.setText(R.string.timeup);
			}
		}.start();
	}

	@Override
	protected void onDestroy() {
		if (timer != null)
			timer.cancel();
		super.onDestroy();
	}
}
