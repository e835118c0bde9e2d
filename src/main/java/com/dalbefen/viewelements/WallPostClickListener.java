/*
 * Submits a wall-post form by reading two check boxes, the name field and the wall text, passing
 * them to the callback and closing the popup. An empty name shows a toast and leaves the popup
 * open without calling back.
 */
package com.dalbefen.viewelements;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.dalbefen.Ids;
import com.dalbefen.StringResources;

final /*package*/ class WallPostClickListener implements View.OnClickListener {
	
	WallPostClickListener(View view, EditText nameField, Context context, StringFlagsCallback callback, PopupWindow window) {
		this.view = view;
		this.nameField = nameField;
		this.context = context;
		this.callback = callback;
		this.window = window;
	}
	
	@Override
	public void onClick(View v) {
		// Both flags are read first, while the wall text is read only after the name passes the
		// check and may itself be empty.
		boolean wallOnMe = ((CheckBox)view.findViewById(Ids.wall_on_me)).isChecked();
		boolean wallOnFriend = ((CheckBox)view.findViewById(Ids.wall_on_friend)).isChecked();
		// The name field is passed in separately instead of being looked up in view.
		String nameText = nameField.getText().toString();
		if(nameText.length() == 0) {
			Toast.makeText(context, StringResources.empty_track_name, Toast.LENGTH_SHORT).show();
		} else {
			String wallText = ((EditText)(view.findViewById(Ids.edit_text_for_wall))).getText().toString();
			callback.onStringFlagsChosen(nameText, wallOnMe, wallOnFriend, wallText);
			window.dismiss();
		}
	}
	
	final View view;
	final EditText nameField;
	final Context context;
	final StringFlagsCallback callback;
	final PopupWindow window;
}
