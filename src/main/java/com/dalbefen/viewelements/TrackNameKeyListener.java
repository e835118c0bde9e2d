/*
 * Key counterpart of TrackNameClickListener: Enter or the D-pad center key submits the name from
 * the popup's text field, with the same empty-name toast and dismiss on success.
 */
package com.dalbefen.viewelements;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.dalbefen.Ids;
import com.dalbefen.StringResources;

final /*package*/ class TrackNameKeyListener implements View.OnKeyListener {

	TrackNameKeyListener(View popupView, Context context, StringCallback callback, PopupWindow window) {
		this.view = popupView;
		this.context = context;
		this.callback = callback;
		this.window = window;
	}
	
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key-down events act, so one press submits once and not again on release, and other
        // actions pass through unconsumed.
        if (event.getAction()!=KeyEvent.ACTION_DOWN)
            return false;
        switch (keyCode) {
			case KeyEvent.KEYCODE_ENTER:
			case KeyEvent.KEYCODE_DPAD_CENTER:
				String nameText = ((EditText)view.findViewById(Ids.edit_text)).getText().toString();
				if(nameText.length() == 0) {
					Toast.makeText(context, StringResources.empty_track_name, Toast.LENGTH_SHORT).show();
					// The event is consumed even when the name is rejected, so the key does not
					// reach the text field as ordinary input.
					return true;
				}
				callback.onStringResult(nameText);
				window.dismiss();
				return true;
		}
		// Every other key returns false and is handled by the view as usual.
		return false;
	}

	final View view;
	final Context context;
	final StringCallback callback;
	final PopupWindow window;
}
