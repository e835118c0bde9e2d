/*
 * Makes a button square by copying its layout height into its layout width.
 */
package com.dalbefen.viewelements;

import android.view.ViewGroup;
import android.widget.ImageButton;

class SquareButtonSizer implements Runnable {
	SquareButtonSizer(PopupWindowBuilder parent, ImageButton searchButton) {
		this.parent = parent;
		this.button = searchButton;
	}
	
	@Override
	public void run() {
		ViewGroup.LayoutParams buttonParams = button.getLayoutParams();
		// If the height is a constant such as MATCH_PARENT or WRAP_CONTENT rather than pixels, the
		// width gets that same constant.
		buttonParams.width = buttonParams.height;
		button.setLayoutParams(buttonParams);
	}
	
	final PopupWindowBuilder parent;
	final ImageButton button;
}
