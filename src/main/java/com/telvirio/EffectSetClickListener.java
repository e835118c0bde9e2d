/*
 * Handles a tap on a brush-set row. When the device is online, it picks the brush at the row's
 * position in the default effect set and makes it current in the drawing state and in preferences.
 * It then stores a promo expiry, enables the brush effect on the main fragment and reports the
 * promo over the network. When offline, it only shows a toast.
 */
package com.telvirio;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.ralvano.R;
import com.ralvano.freeversion.SilkFreeActivity;
import com.dalbefen.brushes.Brush;
import com.dalbefen.misc.EffectManipulator.EffectSet;
import com.dalbefen.misc.MiscUtils;
import com.dalbefen.network.NetworkManipulator;
import com.dalbefen.sets.BrushSet;

import java.util.Iterator;
import java.util.TreeSet;

class EffectSetClickListener implements View.OnClickListener {
	final SilkPackAdapter owner;
	final int position;
	final BrushSet item;
	final int viewId;
	
	EffectSetClickListener(SilkPackAdapter owner, int position, BrushSet item, int viewId) {
		this.owner = owner;
		this.position = position;
		this.item = item;
		this.viewId = viewId;
	}
	
	@Override
	public void onClick(View view) {
		if (MiscUtils.isOnline(owner.context)) {
			Brush brush = null;
			// Walks the sorted DEFAULT set to the position-th brush: for position 2 it skips two
			// brushes and takes the third, and a position not below the set size makes next()
			// throw NoSuchElementException.
			Iterator iterator = ((TreeSet) owner.effectManipulator.brushesBySet.get(EffectSet.DEFAULT)).iterator();
			for (int i = 0; i < position; i++) {
				iterator.next();
			}
			brush = (Brush) iterator.next();
			owner.updateFragmentButton(item, position);
			((ImageView) view.findViewById(viewId))
					.setImageResource(R.drawable.choose_effect_set);
			owner.silkElements.getState().setBrushByName(
					brush.getKey());
			owner.prefs.edit()
					.putString("current_brush", brush.getKey())
					.commit();
			// flag makes the action button appear only on the first selection; later selections
			// leave it as it is.
			if (!owner.flag) {
				owner.actionButton.setVisibility(View.VISIBLE);
				owner.flag = true;
			}
			owner.selectedBrush = owner.silkElements.renderer
					.getBrush();
			// the promo lasts one day
			owner.prefs.edit()
					.putLong(
							"promo_time",
							System.currentTimeMillis() + 24 * 60
									* 60 * 1000).commit();
			((SilkFreeActivity) owner.activity).mainFragment.paused = true;
			((SilkFreeActivity) owner.activity).mainFragment
					.enableBrushEffect("brush_effects");
			// activatePromo receives the current time, while promo_time holds that time plus 24 *
			// 60 * 60 * 1000 = 86,400,000 ms.
			NetworkManipulator.getInstance()
					.activatePromo(
							false,
							System.currentTimeMillis(),
							"brush_effects");

			owner.prefs.edit().putBoolean("promo_already", true)
					.commit();

		} else {
			Toast.makeText(
					owner.context,
					owner.context.getString(R.string.internet_not_available),
					Toast.LENGTH_SHORT).show();
		}
	}
}
