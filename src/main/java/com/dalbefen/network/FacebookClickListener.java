/*
 * Click handler that asks the brush-set adapter to open social login with the "fb" provider key.
 */
package com.dalbefen.network;

import android.view.View;

class FacebookClickListener implements View.OnClickListener {
	final BrushSetAdapter adapter;

	FacebookClickListener(BrushSetAdapter adapter) {
		this.adapter = adapter;
	}

	public void onClick(View view) {
		adapter.openSocialLogin("fb");
	}
}
