/*
 * When the device is online, asks the SilkPackAdapter to open its social login with the key "fb";
 * offline, it shows a short internet_not_available toast instead.
 */
package com.telvirio;

import android.view.View;
import android.widget.Toast;

import com.ralvano.R;
import com.dalbefen.misc.MiscUtils;

class FacebookClickListener implements View.OnClickListener {
	final SilkPackAdapter activity;
	FacebookClickListener(SilkPackAdapter activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		if (MiscUtils.isOnline(activity.context)) {
			activity.openSocialLogin("fb");
		} else {
			Toast.makeText(activity.context,
					activity.context
							.getString(R.string.internet_not_available),
					Toast.LENGTH_SHORT).show();
		}
	}
}
