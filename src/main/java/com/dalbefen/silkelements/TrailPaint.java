/*
 * Paint linked to a renderer, starting at alpha 102 of 255, or 40 percent.
 */
package com.dalbefen.silkelements;

import android.graphics.Paint;

class TrailPaint extends Paint {

	final Renderer renderer;
	TrailPaint(Renderer renderer) {
		super();
		this.renderer = renderer;
		setAlpha(102);
	}
}
