/*
 * Clears the target bitmap to transparent, then copies the renderer's eraseBitmap onto it at the
 * origin, inside the constructor.
 */
package com.dalbefen.silkelements;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;

class RendererCanvas extends Canvas {
	final Renderer renderer;
	RendererCanvas(Renderer r, Bitmap b) {
		super(b);
		this.renderer = r;
		drawColor(0, PorterDuff.Mode.CLEAR);
		drawBitmap(renderer.eraseBitmap, 0, 0, null);
	}
}
