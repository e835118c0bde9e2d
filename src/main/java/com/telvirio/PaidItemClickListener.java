/*
 * When the device is online, starts the SilkPackAdapter's purchase flow for the given BrushSet;
 * offline, it shows a short internet_not_available toast and starts nothing.
 */
package com.telvirio;

import android.view.View;
import android.widget.Toast;

import com.ralvano.R;
import com.dalbefen.misc.MiscUtils;
import com.dalbefen.sets.BrushSet;

class PaidItemClickListener implements View.OnClickListener {
	final SilkPackAdapter activity;
	final BrushSet item;
	PaidItemClickListener(SilkPackAdapter activity, BrushSet item) {
		this.activity = activity;
		this.item = item;
	}
	@Override
	public void onClick(View v) {
		if (MiscUtils.isOnline(activity.context)) {
			activity.startPurchase(item);
		} else {
			Toast.makeText(activity.context,
					activity.context
							.getString(R.string.internet_not_available),
					Toast.LENGTH_SHORT).show();
		}
	}
}
