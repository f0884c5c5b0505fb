/*
 * Offers two ways to recommend the app: an email with fixed text through the system chooser, or an
 * SMS with a shorter fixed text.
 */
package com.ft.muslimmanager.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.ft.muslimmanager.R;

public class TellAFriendDialog extends Dialog implements View.OnClickListener {

	String emailContent = "Say 'bye' to ringing of phones while performing prayers. 'Muslim Manager' automatically mutes and unmutes your mobile before and after prayer times respectively."+
			"\nThe application could be installed from market://details?id=com.ft.muslimmanager \n"+
			"Thanks\n";
	String smsContent = "Please download application Muslim Manager from market://details?id=com.ft.muslimmanager, Thank You";
	
    /**
     * The layout is set before findViewById, so the buttons exist when the listener is attached;
     * this dialog handles clicks from both buttons.
     */
    public TellAFriendDialog(final Context context) {
        super(context);
        setTitle("Tell a friend");
        setContentView(R.layout.tellafriend);
        
        Button email = (Button) findViewById(R.id.email);
        Button sendsms = (Button) findViewById(R.id.sms);
        
        
        email.setOnClickListener(this);
        sendsms.setOnClickListener(this);
    }

	@Override
	public void onClick(View view) {
		// Buttons are told apart by view id. The email intent sends plain text with the store
		// address as its subject, and the chooser lets the user pick any app that accepts a send
		// action.
		if (view.getId() == R.id.email) {
			Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
			emailIntent.setType("text/plain");
			emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "market://details?id=com.ft.muslimmanager");
			emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, emailContent);
			getContext().startActivity(Intent.createChooser(emailIntent, "Email:"));
			
		}else if (view.getId()==R.id.sms){
			
			// The SMS route opens the messaging app with the text preset in the sms_body extra,
			// which the user still has to send.
			Intent sendIntent = new Intent(Intent.ACTION_VIEW);
			sendIntent.putExtra("sms_body", smsContent); 
			sendIntent.setType("vnd.android-dir/mms-sms");
			getContext().startActivity(sendIntent);
			
		}
	}
}
