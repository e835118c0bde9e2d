/*
 * Clears the brush selection when one is active, which is judged by flag or by a visible action
 * button. It hides the action button and title, closes the drawer and unlocks colour.
 */
package com.telvirio;

import android.view.View;

import com.dalbefen.brushes.BrushType;
import com.dalbefen.fragments.MainSilkFragment;

class ResetBrushClickListener implements View.OnClickListener {
	final SilkPackAdapter owner;
	ResetBrushClickListener(SilkPackAdapter owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		if (owner.flag || owner.actionButton.getVisibility() == View.VISIBLE) {
			if (owner.flag) {
				owner.flag = false;
			}

			// Restores the user's own colour, then switches to no brush and stores NONE as
			// current_brush.
			owner.silkElements.getState().setColor(owner.silkElements.getState().getActiveColor());
			owner.actionButton.setVisibility(View.INVISIBLE);
			owner.titleView.setVisibility(View.INVISIBLE);
			owner.silkElements.getState().setBrushType(BrushType.NONE);
			owner.selectedBrush = owner.silkElements.renderer.getBrush();
			owner.closeDrawer();
			MainSilkFragment.colorLocked = false;
			owner.prefs.edit()
					.putString("current_brush", BrushType.NONE.getName())
					.commit();

		}
		// Sits outside the check, so even a click with nothing to clear re-enables the colour
		// button.
		owner.fragment.setColorButtonEnabled(true);
	}
}
