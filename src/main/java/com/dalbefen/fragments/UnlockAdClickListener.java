/*
 * Handles taps on the locked multibrush controls: it shows the multibrush settings fragment
 * through the activity's delayed display and records an analytics action for the click.
 */
package com.dalbefen.fragments;

import android.view.View;

import com.dalbefen.StringResources;
import com.dalbefen.misc.Analytics;

class UnlockAdClickListener implements View.OnClickListener {
	final MultiBrushIconsRunnable parent;
	
	UnlockAdClickListener(MultiBrushIconsRunnable mbir) {
		this.parent = mbir;
	}
	
	@Override
	public void onClick(View v) {
		parent.owner.silkActivity.showFragmentDelayed(parent.owner.silkActivity.multiBrushSettingsFragment);
		Analytics.getInstance().trackAction(parent.owner.getString(StringResources.ga_action_multibrush_click_lwp_settings_ad));
	}
}
