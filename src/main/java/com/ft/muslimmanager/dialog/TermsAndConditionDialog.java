/*
 * Shows the terms text with its web addresses made clickable, and records acceptance in the shared
 * settings.
 */
package com.ft.muslimmanager.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ft.muslimmanager.R;
import com.ft.muslimmanager.VARIABLE;

public class TermsAndConditionDialog extends Dialog {

	Activity mainActivity= null;
	
	public TermsAndConditionDialog(Activity context) {
		super(context);
		mainActivity = context;
		setContentView(R.layout.termsandcondition);
		setTitle("Prayer Manager");
	    // Linkify marks the web URLs in the text, and LinkMovementMethod lets the TextView open
	    // them on tap.
	    SpannableString s = new SpannableString(context.getText(R.string.termsandconditions));
	    Linkify.addLinks(s, Linkify.WEB_URLS);
	    
	    TextView message = (TextView) findViewById(R.id.termsandcondition);
	    message.setText(s);
	    message.setMovementMethod(LinkMovementMethod.getInstance());
	    
	    // terms and conditions accepted
		((Button) findViewById(R.id.AcceptTC)).setOnClickListener(new View.OnClickListener() {
			public void onClick(final View v) {
				// The boolean stored under "TC" records that the terms were accepted. It is
				// committed before the dialog closes.
				SharedPreferences.Editor editor = VARIABLE.settings.edit();
				editor.putBoolean("TC", true);
				editor.commit();
				dismiss();
			}
		});
	}
}
