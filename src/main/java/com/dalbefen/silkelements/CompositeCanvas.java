/*
 * Draws the background stretched to the result's size, or black if there is none, then the
 * foreground unscaled at the origin, all inside the constructor.
 */
package com.dalbefen.silkelements;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

class CompositeCanvas extends Canvas {

	final BitmapManager manager;
	final Bitmap background;
	final Bitmap result;
	final Bitmap foreground;
	
	CompositeCanvas(BitmapManager owner, Bitmap b, Bitmap asBitmap,
			Bitmap b2, Bitmap a) {
		super(b);
		manager = owner;
		background = asBitmap;
		result = b2;
		foreground = a;

		if (background != null) {
			drawBitmap(background, null, new Rect(0, 0, result.getWidth(), result.getHeight()), null);
		} else {
			drawColor(Color.BLACK);
		}
		drawBitmap(foreground, 0, 0, null);
	}

}
