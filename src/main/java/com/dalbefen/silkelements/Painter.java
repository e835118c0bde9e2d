/*
 * Wraps one Paint and one current Path drawn onto a canvas the caller sets. Callers call
 * resetPath, build the path with moveTo, quadTo or addCircle, then call drawCurrentPath. drawPath
 * sets the blend mode, colour, alpha and style on the shared Paint before each draw, and skips the
 * draw while no canvas is set.
 */
package com.dalbefen.silkelements;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;
import android.os.Build;

public class Painter {
	private Paint paint;
	public int width, height;
	Path path;
	private Canvas canvas;
	private final float strokeWidth;
	public Painter(int w, int h, float strokeWidth) {
		width = w;
		height = h;
		this.strokeWidth = strokeWidth;
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStrokeWidth(strokeWidth);
		paint.setAntiAlias(true);
	}
	
	public void setCanvas(Canvas canvas) {
		this.canvas = canvas;
	}
	
	public Canvas getCanvas() {
		return canvas;
	}
	
	/**
	 * Must run before moveTo, quadTo or addCircle, since path is null until then.
	 */
	public void resetPath() {
		path = new Path();
	}
	
	public void drawCurrentPath(boolean useStroke, int color, int alpha, boolean additive) {
		drawPath(this.path, useStroke, color, alpha, additive);
	}
	
	public void drawPath(Path path, boolean useStroke, int color, int alpha, boolean additive)
	{
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// The blend mode is set only from Honeycomb on, so older releases keep the paint's
			// previous mode.
			Xfermode xfer = new PorterDuffXfermode(additive ? PorterDuff.Mode.ADD : PorterDuff.Mode.SRC_OVER);
			paint.setXfermode(xfer);
		}
		paint.setColor(color);
		// Alpha is set after the colour because setColor also replaces alpha with the colour's
		// own.
		paint.setAlpha(alpha);
		// useStroke fills and outlines the path using the winding fill rule, while false draws the
		// outline only.
		if (useStroke) {
			paint.setStyle(Paint.Style.FILL_AND_STROKE);
			path.setFillType(Path.FillType.WINDING);
		} else {
			paint.setStyle(Paint.Style.STROKE);
		}
		// With no canvas set, nothing is drawn.
		if (canvas != null) {
			canvas.drawPath(path, paint);
		}
	}
	
	public void addCircle(float x, float y, float r) {
		path.addCircle(x,y,r,Path.Direction.CCW);
	}
	
	public void moveTo(double x, double y) {
		path.moveTo((float)x, (float)y);
	}
	
	public void quadTo(double x, double y, double ex, double ey) {
		path.quadTo((float)x, (float)y, (float)ex, (float)ey);
	}
}
