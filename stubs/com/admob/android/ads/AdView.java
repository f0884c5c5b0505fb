// Stand-in for the AdMob ad view, written for this project from its callers: a plain, empty view
// that loads no ads and uses no network.
package com.admob.android.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context) {
		super(context);
	}

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setRequestInterval(int seconds) {
	}
}
