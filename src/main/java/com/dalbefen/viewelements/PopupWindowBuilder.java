/*
 * Builds and shows a full-screen multiple-choice popup for a list of items. run inflates the
 * layout and stores a new ChoosingListAdapter and the grid in static fields of
 * ChoosingPopupWindowFactory. It wires the search button, item taps and OK button to listeners
 * that read those same static fields and this builder's context and callback. The popup is shown
 * on a later pass through the anchor's message queue. Because the adapter and grid are static, a
 * second run replaces them for every listener still attached to an earlier popup.
 */
package com.dalbefen.viewelements;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.PopupWindow;

import com.dalbefen.Ids;
import com.dalbefen.Layouts;

import java.util.ArrayList;

final /*package*/ class PopupWindowBuilder implements Runnable {
	
	/**
	 * frArray becomes the adapter's item list, and callback receives the chosen ids from
	 * OkClickListener.
	 */
	PopupWindowBuilder(Context context, ArrayList frArray, IdListCallback callback, View viewToAttachTo) {
		this.context = context;
		this.items = frArray;
		this.callback = callback;
		this.anchor = viewToAttachTo;
	}

	@Override
	public void run() {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View popupView = inflater.inflate(Layouts.choosing_list_popup, null);
		
        // Fills the screen in both directions and is focusable, so the search field inside can
        // take keyboard input.
        final PopupWindow popupWindow = new PopupWindow(popupView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        
        ChoosingPopupWindowFactory.popupHelper = new ChoosingListAdapter(context, items);
        ChoosingPopupWindowFactory.gridView = (GridView)popupView.findViewById(Ids.list);
        // Uses one column in portrait and two in any other orientation, decided once when the
        // popup is built.
        if(context.getResources().getConfiguration().orientation
	           == Configuration.ORIENTATION_PORTRAIT) {
        	ChoosingPopupWindowFactory.gridView.setNumColumns(1);
        } else {
        	ChoosingPopupWindowFactory.gridView.setNumColumns(2);
        }
        // When the soft keyboard appears, the popup pans instead of resizing.
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        ImageButton searchButton = (ImageButton)popupView.findViewById(Ids.search_button);
        // The resize is queued on the button's message queue rather than run now, while the popup
        // is still being assembled.
        searchButton.post(new SquareButtonSizer(this, searchButton));
        searchButton.setOnClickListener(new SearchClickListener(this, popupView));
        ChoosingPopupWindowFactory.gridView.setAdapter(ChoosingPopupWindowFactory.popupHelper);
        
        ChoosingPopupWindowFactory.gridView.setOnItemClickListener(new ItemClickListener(this));
        
        popupView.findViewById(Ids.ok)
        	.setOnClickListener(new OkClickListener(this, popupWindow));
        
        // The popup is shown from a task posted on the anchor rather than here, and
        // DelayedPopupShower drops a bad window token if the anchor's window is gone by then.
        anchor.post(new DelayedPopupShower(this, popupWindow));
	}
	
	final Context context;
	final ArrayList items;
	final IdListCallback callback;
	final View anchor;
}
