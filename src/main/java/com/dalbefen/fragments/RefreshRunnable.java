/*
 * Runs the owner's saveSelectedTracks, so the save can be posted as a Runnable.
 */
package com.dalbefen.fragments;

class RefreshRunnable implements Runnable {
	final LiveWallpaperChooserFragment owner;
	
	RefreshRunnable(LiveWallpaperChooserFragment owner_) {
		owner = owner_;
	}
	
	@Override
	public void run() {
		owner.saveSelectedTracks();
	}
}
