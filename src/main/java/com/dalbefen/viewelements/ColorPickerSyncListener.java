/*
 * On click, loads the color stored for one view in a shared map into a color picker, both as its
 * selected color and as its new center color.
 */
package com.dalbefen.viewelements;

import android.view.View;

import com.larswerkman.holocolorpicker.ColorPicker;

import java.util.HashMap;

final /*package*/ class ColorPickerSyncListener implements View.OnClickListener {
	
	ColorPickerSyncListener(ColorPicker picker, HashMap colorMap, View view) {
		this.picker = picker;
		this.colorMap = colorMap;
		this.view = view;
	}
	
	@Override
	public void onClick(View v) {
		// The view must be a key in the map with an Integer value, because a missing key yields
		// null and unboxing it throws.
		picker.setColor((Integer)colorMap.get(view));
		picker.setNewCenterColor((Integer)colorMap.get(view));
	}
	
	final ColorPicker picker;
	final HashMap colorMap;
	final View view;
}
