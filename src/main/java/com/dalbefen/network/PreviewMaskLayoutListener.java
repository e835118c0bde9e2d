/*
 * Keeps the preview mask sized to the preview image after each layout pass.
 */
package com.dalbefen.network;

import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.dalbefen.Ids;

class PreviewMaskLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final TrackInfoHandler parent;
	
	PreviewMaskLayoutListener(TrackInfoHandler parent) {
		this.parent = parent;
	}
	
	@Override
	public void onGlobalLayout() {
		ImageView mask = (ImageView) parent.owner.trackView.findViewById(Ids.track_image_mask);
		// The multiplication comes before the division so less is lost to rounding. A height of
		// 359 gives 1436 / 5 = 287, whereas dividing first would give 71 * 4 = 284.
		int height = parent.owner.trackImage.getLayoutParams().height * 4 / 5;
		// Set only on a change: setLayoutParams asks for another layout, which calls this again.
		if (mask.getLayoutParams().height != height || mask.getLayoutParams().width != parent.owner.trackImage.getWidth()) {
			mask.getLayoutParams().height = height;
			mask.getLayoutParams().width = parent.owner.trackImage.getWidth();
			mask.setLayoutParams(mask.getLayoutParams());
		}
	}
}
