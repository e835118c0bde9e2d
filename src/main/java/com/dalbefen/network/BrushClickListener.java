/*
 * Click handler that asks the adapter for the effect set at the stored brush index and starts a
 * purchase of that set.
 */
package com.dalbefen.network;

import android.view.View;

class BrushClickListener implements View.OnClickListener {

	final int brushIndex;
	final BrushSetAdapter fragment;

	BrushClickListener(BrushSetAdapter fragment, int brushIndex) {
		this.fragment = fragment;
		this.brushIndex = brushIndex;
	}

	@Override
	public void onClick(View button) {
		this.fragment.startPurchase(this.fragment
				.getEffectSet(this.brushIndex));
	}

}
