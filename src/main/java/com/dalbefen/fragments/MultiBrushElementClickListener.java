/*
 * Handles a tap on one multibrush slot. While the controller reports multibrush as unused, a tap
 * marks it used and shows the buy popup instead of selecting. Later taps slide the marker to that
 * slot, using the slot width to place it.
 */
package com.dalbefen.fragments;

import android.view.View;

import com.telvirio.PopupHelper;
import com.dalbefen.misc.MultiBrushControllerSingleton.SilkCountElement;

class MultiBrushElementClickListener implements View.OnClickListener {
	final MultiBrushIconsRunnable parent;
	final SilkCountElement el;
	final int itemWidth;
	
	MultiBrushElementClickListener(MultiBrushIconsRunnable gl, SilkCountElement el, int iw) {
		parent = gl;
		this.el = el;
		itemWidth = iw;
	}
	
	@Override
	public void onClick(View v) {
    	if (!parent.owner.multiBrushController.isMultibrushUsed()) {
    		parent.owner.multiBrushController.setMultibrushUsed(true);
        	PopupHelper.showBuyPopup(parent.owner.hostActivity, parent.owner.contentView);
    	} else {
        	parent.owner.slideToSlot(el, parent.marker, itemWidth);
    	}
	}
}
