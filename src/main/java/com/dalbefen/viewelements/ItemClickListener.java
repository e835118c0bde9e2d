/*
 * Toggles the checked state of the tapped grid item in the static adapter held on
 * ChoosingPopupWindowFactory, then refreshes the grid so the change shows.
 */
package com.dalbefen.viewelements;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {
	
	ItemClickListener(PopupWindowBuilder parent) {
		this.parent = parent;
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapterView, View itemView, int position,
			long id) {
		// Relies on the static adapter and grid that PopupWindowBuilder.run stores, so they must
		// be set before any item is tapped.
		ChoosingPopupWindowFactory.popupHelper.toggleChecked(position);
		ChoosingPopupWindowFactory.popupHelper.notifyDataSetChanged();
		ChoosingPopupWindowFactory.gridView.invalidateViews();
	}
	
	final PopupWindowBuilder parent;
}
