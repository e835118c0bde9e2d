/*
 * On click, filters the shared chooser adapter by the text in the popup's search field and
 * refreshes the static grid.
 */
package com.dalbefen.viewelements;

import android.view.View;
import android.widget.EditText;

import com.dalbefen.Ids;

class SearchClickListener implements View.OnClickListener {
	
	SearchClickListener(PopupWindowBuilder parent, View popupView) {
		this.parent = parent;
		this.view = popupView;
	}
	
	@Override
	public void onClick(View v) {
		// The query is read from the popup view only when the button is clicked, so typing alone
		// does not filter.
		String lastQuery = ((EditText)view.findViewById(Ids.search_edit_text)).getText().toString();
		ChoosingPopupWindowFactory.popupHelper.filter(lastQuery);
		ChoosingPopupWindowFactory.popupHelper.notifyDataSetChanged();
		ChoosingPopupWindowFactory.gridView.invalidate();
		ChoosingPopupWindowFactory.gridView.invalidateViews();
	}
	
	final PopupWindowBuilder parent;
	final View view;
}
