package com.dalbefen.background;

/**
 * Called after every handled touch event and every fling frame, even when nothing moved.
 */
public interface OnMatrixChangedListener {

	/**
	 * Callback for when the image matrix has changed
	 */
	void onMatrixChanged();
}
