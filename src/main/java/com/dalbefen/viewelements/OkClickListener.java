/*
 * Collects the ids of the checked entries in the shared chooser adapter. If any are checked, it
 * passes them to the builder's callback and closes the popup; otherwise it shows a toast and
 * leaves the popup open.
 */
package com.dalbefen.viewelements;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.dalbefen.StringResources;

import java.util.ArrayList;

class OkClickListener implements View.OnClickListener {
	
	OkClickListener(PopupWindowBuilder parent, PopupWindow popupWindow) {
		this.parent = parent;
		this.window = popupWindow;
	}
	
	@Override
	public void onClick(View v) {
		// The adapter is filtered with an empty query before the scan, and the count, checked
		// flags and item ids below all read it in that state.
		ChoosingPopupWindowFactory.popupHelper.filter("");
		ArrayList<Long> campIds = new ArrayList<Long>();
		for(int i = 0; i < ChoosingPopupWindowFactory.popupHelper.getCount(); ++i) {
			if(ChoosingPopupWindowFactory.popupHelper.isChecked(i)) {
				// The item id serves as the index into the friend list, and that entry's id is
				// converted to a Long.
				int position = (int)ChoosingPopupWindowFactory.popupHelper.getItemId(i);
				long campId = Long.valueOf(ChoosingPopupWindowFactory.popupHelper.getFriendAt(position).id);
				campIds.add(campId);
			}
		}
		if(campIds.size() > 0) {
			parent.callback.onIdsChosen(campIds);
			window.dismiss();
		} else {
			Toast.makeText(parent.context, StringResources.friends_not_chosen, Toast.LENGTH_SHORT).show();
		}
	}
	
	final PopupWindowBuilder parent;
	final PopupWindow window;
}
