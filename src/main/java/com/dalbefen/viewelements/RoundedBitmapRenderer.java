/*
 * Caches a background bitmap center-cropped to a requested size and draws it into a canvas as a
 * rounded rectangle. setSource fills the cache, needsRescale tells whether the cache matches a
 * size, clearCache empties it, and drawRounded paints it with the radius from setCornerRadius.
 * Drawing does nothing while the cache is empty, so setSource must first run with a usable bitmap.
 */
package com.dalbefen.viewelements;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.dalbefen.misc.MiscUtils;

public class RoundedBitmapRenderer {
	public RoundedBitmapRenderer(Context context) {
		this.context = context;
	}
	
	/**
	 * Records the requested size even when nothing is cached. The background must be a
	 * BitmapDrawable or the cast throws, and a null drawable or bitmap leaves the cache untouched.
	 */
	public void setSource(Drawable background, int requiredWidth, int requiredHeight) {
		this.width = requiredWidth;
		this.height = requiredHeight;
		
		boolean needRecreateCache = false;
		
		if(background != null) {
			Bitmap backgroundBitmap = ((BitmapDrawable)background).getBitmap();
			if(backgroundBitmap != null) {
				// An empty cache, or one cropped to a different size, is rebuilt. While a bitmap
				// of the requested size is cached, a new source is ignored until clearCache.
				if(this.bitmap == null || this.bitmap.getWidth() != requiredWidth || this.bitmap.getHeight() != requiredHeight) {
					needRecreateCache = true;
				}
				if(needRecreateCache) {
					try {
						Bitmap croppedBitmap = centerCropBitmap(backgroundBitmap, requiredWidth, requiredHeight);
						this.bitmap = croppedBitmap;
					} catch (OutOfMemoryError e) {
						// Running out of memory leaves a 1x1 placeholder, whose size differs from
						// any larger request, so the next setSource call tries the crop again.
						this.bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
					}
				}
			}
		}
	}
	
	public void setCornerRadius(int cornerRadius) {
		this.radius = cornerRadius;
	}
	
	public void clearCache(boolean recursive) {
		this.bitmap = null;
	}
	
	/**
	 * Returns false only when a bitmap is cached and the size recorded by the last setSource
	 * equals the given one. The recorded size is the requested one, so after an out-of-memory
	 * failure it describes the request rather than the 1x1 placeholder.
	 */
	public boolean needsRescale(int width, int height) {
		if(bitmap != null) {
			if(this.width == width && this.height == height) {
				return false;
			}
		}
		return true;
	}
	
	/**
	 * The shader places the bitmap at the canvas origin without scaling it to width and height,
	 * and any area beyond the bitmap repeats its edge pixels. The radius goes through
	 * MiscUtils.dpToPixels for both corner axes.
	 */
	public void drawRounded(Canvas renderCanvas, int width, int height) {
		if(bitmap != null) {
			Paint roundPaint = new Paint();
			roundPaint.setAntiAlias(true);
			roundPaint.setFilterBitmap(true);
			RectF roundCanvasRectF = new RectF(0, 0, width, height);
			roundPaint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
			renderCanvas.drawRoundRect(roundCanvasRectF, MiscUtils.dpToPixels(context, radius), MiscUtils.dpToPixels(context, radius), roundPaint);
		}
	}
	
	/**
	 * Scales the source to cover the required size while keeping its aspect ratio, centers it, and
	 * cuts off the overflow on an opaque black background. Both required sizes must be positive
	 * for createBitmap to succeed.
	 */
	public static Bitmap centerCropBitmap(Bitmap sourceBitmap, int requiredWidth, int requiredHeight) {
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);
		
		Bitmap croppedBitmap = Bitmap.createBitmap(requiredWidth, requiredHeight, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(croppedBitmap);
		canvas.drawColor(0xff000000);
		
		float originalAspectRatio = ((float)sourceBitmap.getWidth()) / ((float)sourceBitmap.getHeight()); 
		float requiredAspectRatio = ((float)requiredWidth) / ((float)requiredHeight);
		// Example: a 400x200 source (ratio 2.0) cropped to 100x100 (ratio 1.0) takes this branch.
		// newWidth is 200 and the destination spans -50 to 150 horizontally, so 50 pixels per side
		// fall outside.
		if(originalAspectRatio > requiredAspectRatio) {
			int newWidth = (int) (originalAspectRatio * requiredHeight);
			Rect dstRect = new Rect((requiredWidth - newWidth) / 2, 0, 
					requiredWidth - (requiredWidth - newWidth) / 2, requiredHeight);
			canvas.drawBitmap(sourceBitmap, null, dstRect, paint);
		} else {
			// Example: a 200x400 source (ratio 0.5) cropped to 100x100 gives newHeight 200 and a
			// destination from -50 to 150 vertically. Equal ratios also land here, with no
			// overflow.
			int newHeight = (int) (requiredWidth / originalAspectRatio);
			Rect dstRect = new Rect(0, (requiredHeight - newHeight) / 2, 
					requiredWidth, requiredHeight - (requiredHeight - newHeight) / 2);
			canvas.drawBitmap(sourceBitmap, null, dstRect, paint);
		}
		
		return croppedBitmap;
	}
	
	final Context context;
	int width;
	int height;
	Bitmap bitmap;
	int radius;
}
