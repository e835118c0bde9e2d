/*
 * Layout callback that moves a button from its row into the next row once that row starts left of
 * the right edge of the fragment's buttons layout, then stops listening.
 */
package com.dalbefen.network;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.dalbefen.Ids;

class ButtonRowLayoutListener implements
		ViewTreeObserver.OnGlobalLayoutListener {

	final OneTrackFragment fragment;
	final ViewGroup buttonsRow;
	final View button;
	final ViewGroup nextRow;

	ButtonRowLayoutListener(OneTrackFragment fragment, ViewGroup buttonsRow,
			View button, ViewGroup nextRow) {
		this.fragment = fragment;
		this.buttonsRow = buttonsRow;
		this.button = button;
		this.nextRow = nextRow;
	}

	@Override
	public void onGlobalLayout() {

		// The row's left edge is compared with the right edge of the buttons_layout view inside
		// the track view, so only an overlap triggers the move.
		if (buttonsRow.getLeft() < this.fragment.trackView.findViewById(Ids.buttons_layout)
				.getRight()) {
			((ViewGroup) button.getParent()).removeView(button);
			nextRow.addView(button);
			// Removing the listener after the move keeps later layout passes from moving the
			// button again.
			button.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		}

	}

}
