/*
 * Handles a tap on a brush row of a set. The brush at the row's position in brushes becomes
 * current in the drawing state and in the current_brush preference, the action button is shown
 * once, and the drawer closes. Sets whose effect name contains "Gift set" do this only when a true
 * boolean preference is stored under the brush's key; otherwise a long toast is shown and nothing
 * changes.
 */
package com.telvirio;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.ralvano.R;
import com.dalbefen.brushes.Brush;
import com.dalbefen.sets.BrushSet;

import java.util.ArrayList;

class GiftSetClickListener implements View.OnClickListener {
	final SilkPackAdapter owner;
	
	final BrushSet item;
	final int position;
	final int viewId;
	final ArrayList brushes;
	
	GiftSetClickListener(SilkPackAdapter owner, BrushSet item, int position, int viewId, ArrayList brushes) {
		this.owner = owner;
		this.item = item;
		this.position = position;
		this.viewId = viewId;
		this.brushes = brushes;
	}
	
	@Override
	public void onClick(View view) {
		// The test is a substring match, so any effect set name containing "Gift set" takes the
		// locked branch.
		if (!item.effectSet.getName().contains(
				"Gift set")) {
			owner.updateFragmentButton(item, position);
			((ImageView) view.findViewById(viewId))
					.setImageResource(R.drawable.choose_effect_set);
			owner.silkElements.getState().setBrushByName(
					((Brush) brushes.get(position)).getKey());
			owner.prefs
					.edit()
					.putString("current_brush",
							((Brush) brushes.get(position)).getKey())
					.commit();
			if (!owner.flag) {
				owner.actionButton.setVisibility(View.VISIBLE);
				owner.flag = true;
			}
			// selectedBrush is read back from the renderer after the brush is set by name, so it
			// holds the renderer's brush rather than the list entry.
			owner.selectedBrush = owner.silkElements.renderer
					.getBrush();
			owner.closeDrawer();
		} else {
			// brushes of a gift set are usable only once unlocked
			if (owner.prefs
					.getBoolean(
							((Brush) brushes.get(position)).getKey(),
							false)) {
				owner.updateFragmentButton(item, position);
				((ImageView) view.findViewById(viewId))
						.setImageResource(R.drawable.choose_effect_set);
				owner.silkElements.getState().setBrushByName(
						((Brush) brushes.get(position)).getKey());
				if (!owner.flag) {
					owner.actionButton.setVisibility(View.VISIBLE);
					owner.flag = true;
				}
				owner.prefs
						.edit()
						.putString("current_brush",
								((Brush) brushes.get(position)).getKey())
						.commit();
				owner.selectedBrush = owner.silkElements.renderer
						.getBrush();
				owner.closeDrawer();

			} else {
				Toast.makeText(owner.context, "You Must Open First",
						Toast.LENGTH_LONG).show();
			}

		}
	}
}
