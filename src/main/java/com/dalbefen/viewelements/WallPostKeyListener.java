/*
 * Key counterpart of WallPostClickListener: on key-down of Enter or the D-pad center key it checks
 * the name and submits the same four values, dismissing the popup on success.
 */
package com.dalbefen.viewelements;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.dalbefen.Ids;
import com.dalbefen.StringResources;

final /*package*/ class WallPostKeyListener implements View.OnKeyListener {

	WallPostKeyListener(View view, EditText nameField, Context context, StringFlagsCallback callback, PopupWindow window) {
		this.view = view;
		this.nameField = nameField;
		this.context = context;
		this.callback = callback;
		this.window = window;
	}
	
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key-down events act, so a single press submits once, and other actions return
        // false.
        if (event.getAction()!=KeyEvent.ACTION_DOWN)
            return false;
        switch (keyCode) {
			case KeyEvent.KEYCODE_ENTER:
			case KeyEvent.KEYCODE_DPAD_CENTER:
				boolean wallOnMe = ((CheckBox)view.findViewById(Ids.wall_on_me)).isChecked();
				boolean wallOnFriend = ((CheckBox)view.findViewById(Ids.wall_on_friend)).isChecked();
				String nameText = nameField.getText().toString();
				if(nameText.length() == 0) {
					Toast.makeText(context, StringResources.empty_track_name, Toast.LENGTH_SHORT).show();
					// An empty name is consumed too, so the key press does not pass on to the
					// focused field.
					return true;
				}
				String wallText = ((EditText)(view.findViewById(Ids.edit_text_for_wall))).getText().toString();
				callback.onStringFlagsChosen(nameText, wallOnMe, wallOnFriend, wallText);
				window.dismiss();
				return true;
		}
		// Keys other than Enter and D-pad center are left for the view to handle.
		return false;
	}

	final View view;
	final EditText nameField;
	final Context context;
	final StringFlagsCallback callback;
	final PopupWindow window;
}
