/*
 * Opens the app's store page for rating, picking the store by build type, then runs the follow-up
 * action and closes the popup. For each store it first tries the store app's own URI scheme and,
 * if no activity handles that, falls back to the store's web page. The GOOGLE and both Samsung
 * builds log an analytics action before opening, while GOOGLE_SPEN opens the same page as GOOGLE
 * without logging.
 */
package com.dalbefen.viewelements;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.PopupWindow;

import com.dalbefen.StringResources;
import com.dalbefen.misc.Analytics;
import com.dalbefen.misc.Meta;
import com.dalbefen.misc.Meta.BuildType;

final /*package*/ class RateAppClickListener implements View.OnClickListener {
	
	RateAppClickListener(Context context, Runnable runAfter, PopupWindow window) {
		this.context = context;
		this.action = runAfter;
		this.window = window;
	}
	
	@Override
	public void onClick(View v) {
		Intent i = new Intent(Intent.ACTION_VIEW);
		if(Meta.buildType == BuildType.GOOGLE) {
			Analytics.getInstance().trackAction(context.getString(StringResources.ga_action_opened_store_to_award_rating_our_app_in_google));
			// If no installed app handles the store scheme, startActivity throws
			// ActivityNotFoundException and the same intent is retried with the web address.
			try {
				i.setData(Uri.parse("market://details?id=com.ralvano"));
				context.startActivity(i);
			} catch (ActivityNotFoundException e) {
				i.setData(Uri.parse("http://play.google.com/store/apps/details?id=com.ralvano"));
				context.startActivity(i);
			}
		} else if(Meta.buildType == BuildType.GOOGLE_SPEN) {
			try {
				i.setData(Uri.parse("market://details?id=com.ralvano")); 
				context.startActivity(i);
			} catch (ActivityNotFoundException e) {
				i.setData(Uri.parse("http://play.google.com/store/apps/details?id=com.ralvano"));
				context.startActivity(i);
			}
		} else if(Meta.buildType == BuildType.SAMSUNG || Meta.buildType == BuildType.SAMSUNG_SPEN) {
			Analytics.getInstance().trackAction(context.getString(StringResources.ga_action_opened_store_to_award_rating_our_app_in_samsung));
			try {
				i.setData(Uri.parse("samsungapps://ProductDetail/com.ralvano"));
				context.startActivity(i);
			} catch (ActivityNotFoundException e) {
				i.setData(Uri.parse("http://www.samsungapps.com/appquery/appDetail.as?appId=com.ralvano"));
				context.startActivity(i);
			} 
		}

		// Runs for every build type, including one that matches no branch and opens nothing. The
		// action must not be null because it is called without a check.
		action.run();
		window.dismiss();
	}
	
	final Context context;
	final Runnable action;
	final PopupWindow window;
}
