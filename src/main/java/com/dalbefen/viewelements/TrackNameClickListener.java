/*
 * Checks a name typed into the popup's text field. An empty name shows a toast and keeps the popup
 * open, while any other text goes to the callback and the popup is dismissed.
 */
package com.dalbefen.viewelements;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.dalbefen.Ids;
import com.dalbefen.StringResources;

final /*package*/ class TrackNameClickListener implements View.OnClickListener {
	
	TrackNameClickListener(View view, Context context, StringCallback callback, PopupWindow window) {
		this.view = view;
		this.context = context;
		this.callback = callback;
		this.window = window;
	}
	
	@Override
	public void onClick(View v) {
		String nameText = ((EditText)view.findViewById(Ids.edit_text)).getText().toString();
		// Only length zero is rejected, so a name made of spaces passes unchanged.
		if(nameText.length() == 0) {
			Toast.makeText(context, StringResources.empty_track_name, Toast.LENGTH_SHORT).show();
		} else {
			callback.onStringResult(nameText);
			window.dismiss();
		}
	}
	
	final View view;
	final Context context;
	final StringCallback callback;
	final PopupWindow window;
}
