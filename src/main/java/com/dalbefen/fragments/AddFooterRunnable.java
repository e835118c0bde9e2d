/*
 * Adds the given footer view to the owner's track grid when run, and skips it if the grid already
 * has any footer.
 */
package com.dalbefen.fragments;

import android.view.View;

class AddFooterRunnable implements Runnable {
	final LiveWallpaperChooserFragment owner;
	final View footerView;
	
	AddFooterRunnable(LiveWallpaperChooserFragment owner_, View footerView_) {
		owner = owner_;
		footerView = footerView_;
	}
	
	@Override
	public void run() {
		if (owner.trackGrid.getFooterViewsCount() == 0) {
			owner.trackGrid.addFooterView(footerView);
		}
	}
}
