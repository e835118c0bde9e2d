/*
 * Handles the home button of the live wallpaper chooser. Outside the settings activity it reloads
 * the chooser's content; inside it, it saves the main fragment's state and restarts
 * SilkFreeActivity, clearing the activities above it.
 */
package com.dalbefen.fragments;

import android.content.Intent;
import android.view.View;

import com.ralvano.freeversion.SilkFreeActivity;

class HomeClickListener implements View.OnClickListener {
	final LiveWallpaperChooserFragment owner;
	
	HomeClickListener(LiveWallpaperChooserFragment owner_) {
		owner = owner_;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent;
		
		if (!owner.inSettingsActivity) {
			owner.loadContent();
			return;
		} else {
			intent = new Intent(owner.context, SilkFreeActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("clear_top", true);
			if (SilkFreeActivity.instance != null) {
				SilkFreeActivity.instance.mainFragment.saveStateToPrefs();
			}
			
			owner.startActivity(intent);
		}
	}
}
