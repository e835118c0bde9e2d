/*
 * Refreshes the owner's multibrush slots. Then, if a popup exists and is marked open, it closes
 * that popup and shows the buy popup again over the content view.
 */
package com.dalbefen.fragments;

import com.telvirio.PopupHelper;

class OpenShellRunnable implements Runnable {
	final LiveWallpaperChooserFragment owner;
	
	OpenShellRunnable(LiveWallpaperChooserFragment owner_) {
		owner = owner_;
	}
	
	@Override
	public void run() {
		owner.refreshMultibrushSlots();
		
		if (PopupHelper.getPopup() != null) {
			if (PopupHelper.popupState == "open") {
				PopupHelper.closePopup();
				PopupHelper.showBuyPopup(owner.hostActivity, owner.contentView);
			}
		}
	}
}
