/*
 * Acts as a pass-through entry point. It reads a deep-link ID from the launching intent, starts
 * the free-version activity with that ID attached, then finishes itself.
 */
package com.dalbefen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.plus.PlusShare;
import com.ralvano.freeversion.SilkFreeActivity;

public class ParseDeepLinkActivity extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    String deepLinkId = PlusShare.getDeepLinkId(getIntent());
	    startActivity(buildSilkIntent(deepLinkId));
	    finish();
	  }
	
	private Intent buildSilkIntent(String deepLinkId) {
	    Intent intent = new Intent();
	    // A missing ID still launches the activity, just without the google_plus_deep_link extra.
	    if (deepLinkId != null) {
	      intent.putExtra("google_plus_deep_link", deepLinkId);
	    }
	    intent.setClass(getApplicationContext(), SilkFreeActivity.class);
	    // Bring an already running instance to the front, if any.
	    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
	    return intent;
	  }
}
