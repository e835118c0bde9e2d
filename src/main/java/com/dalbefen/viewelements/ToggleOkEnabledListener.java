/*
 * Flips one check box on click and enables the OK button in the given view when either box ends up
 * checked, greying it out and disabling it when both are clear.
 */
package com.dalbefen.viewelements;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import com.dalbefen.Ids;

final /*package*/ class ToggleOkEnabledListener implements View.OnClickListener {
	
	ToggleOkEnabledListener(CheckBox toggleBox, CheckBox otherBox, View view) {
		this.toggleBox = toggleBox;
		this.otherBox = otherBox;
		this.view = view;
	}
	
	@Override
	public void onClick(View v) {
		// The flip is done in code, so attaching this to the CheckBox itself, whose own click
		// already toggles it, would cancel the change.
		toggleBox.setChecked(!toggleBox.isChecked());
		// Example: toggleBox now clear and otherBox clear gives a grey, disabled OK, and any other
		// combination gives a white, enabled one.
		if(!toggleBox.isChecked()) {
			if(!otherBox.isChecked()) {
				((Button)view.findViewById(Ids.ok)).setTextColor(0xff888888);
				view.findViewById(Ids.ok).setEnabled(false);
			} else {
				((Button)view.findViewById(Ids.ok)).setTextColor(0xffffffff);
				view.findViewById(Ids.ok).setEnabled(true);
			}
		} else {
			((Button)view.findViewById(Ids.ok)).setTextColor(0xffffffff);
			view.findViewById(Ids.ok).setEnabled(true);
		}
	}
	
	final CheckBox toggleBox;
	final CheckBox otherBox;
	final View view;
}
