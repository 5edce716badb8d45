/*
 * Shows an about screen with two buttons: onCreate inflates the layout and attaches one listener
 * to each button. The donate listener hands a fixed web address to the system through a view
 * intent, and the close listener finishes the activity.
 */
package com.synoVik.zpx;

import adrt.ADRTLogCatReader;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class AboutActivity extends Activity {
	
	Button donateBtn, closeBtn;
	
    public void onCreate(Bundle savedInstanceState) {
    	
    	/** ADRT start **/
		ADRTLogCatReader.onContext(this, "com.aide.ui");
		/** ADRT end **/
    	
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, which look the buttons up in
        // it.
        setContentView(R.layout.about);
        
        donateBtn = findViewById(R.id.donate_button);
        donateBtn.setOnClickListener(new DonateListener());
        
        closeBtn = findViewById(R.id.close_button);
        closeBtn.setOnClickListener(new CloseListener());
        
    }
    
    class DonateListener implements View.OnClickListener {
    	
        public void onClick(View v) {
        	// open the PayPal donation page
            Intent intent = new Intent(Intent.ACTION_VIEW);

            intent.setData(Uri.parse("https://www.paypal.com/cgi-bin/webscr?"
            		+ "cmd=_donations"
            		+ "&business=donations%40mail%2eexample"
            		+ "&lc=US"
            		+ "&item_name=Sample%20Developer"
            		+ "&currency_code=USD"
            		+ "&bn=PP%2dDonationsBF%3abtn_donateCC_LG%2egif%3aNonHosted"));
            // The system picks an app that can show the https address; if none is installed,
            // startActivity throws ActivityNotFoundException.
            startActivity(intent);
        }
    }
    
    class CloseListener implements View.OnClickListener {
    	
    	public void onClick(View v) {
    		// close about
    		finish();
    	}
    	
    }
    
}
