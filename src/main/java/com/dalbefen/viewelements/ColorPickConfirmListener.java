/*
 * Confirms a color choice: on click it passes the picker's color, read at click time rather than
 * at construction, to the callback as an int and then dismisses the popup window.
 */
package com.dalbefen.viewelements;

import android.view.View;
import android.widget.PopupWindow;

import com.larswerkman.holocolorpicker.ColorPicker;

final /*package*/ class ColorPickConfirmListener implements View.OnClickListener {
	
	ColorPickConfirmListener(IntCallback callback, ColorPicker picker, PopupWindow window) {
		this.callback = callback;
		this.picker = picker;
		this.window = window;
	}
	
	@Override
	public void onClick(View v) {
		callback.onIntResult(picker.getColor());
		window.dismiss();
	}
	
	final IntCallback callback;
	final ColorPicker picker;
	final PopupWindow window;
}
