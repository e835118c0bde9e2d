/*
 * Flips one check box on click and sets the OK button in the given view to white and enabled when
 * at least one of the two boxes is checked, and to grey and disabled otherwise.
 */
package com.dalbefen.viewelements;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import com.dalbefen.Ids;

final /*package*/ class ToggleOkEnabledListenerAlt implements View.OnClickListener {

	ToggleOkEnabledListenerAlt(CheckBox toggleBox, CheckBox otherBox, View view) {
		this.toggleBox = toggleBox;
		this.otherBox = otherBox;
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		toggleBox.setChecked(!toggleBox.isChecked());
		// Both boxes are read after the flip, so the result reflects toggleBox's new state.
		if(otherBox.isChecked() || toggleBox.isChecked()) {
			((Button)view.findViewById(Ids.ok)).setTextColor(0xffffffff);
			view.findViewById(Ids.ok).setEnabled(true);
		} else {
			((Button)view.findViewById(Ids.ok)).setTextColor(0xff888888);
			view.findViewById(Ids.ok).setEnabled(false);
		}
	}

	final CheckBox toggleBox;
	final CheckBox otherBox;
	final View view;
}
