/*
 * Draws a bitmap as a rounded rectangle of a fixed size. The constructor picks the centered square
 * of the bitmap, and onBoundsChange maps that square onto a width by height rectangle through the
 * shader's matrix. draw fills that rectangle, so only the square shows, scaled to fit. The bounds
 * passed to onBoundsChange are not used: drawing always covers (0, 0, width, height).
 */
package com.dalbefen.viewelements;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public class RoundedDrawable extends Drawable {

    protected final float radius;
    protected final BitmapShader shader;
    protected final RectF bounds = new RectF();
    protected final Paint paint;
    protected final int bitmapWidth;
    protected final int bitmapHeight;
    protected int srcTop;
    protected int srcLeft;
    protected int srcRight;
    protected int srcBottom;

    public RoundedDrawable(Bitmap bitmap, int radius, int width, int height) {
        // Crop the centered square of the bitmap
        if (bitmap.getHeight() < bitmap.getWidth()) {
            // Wider than tall, e.g. 300x200 gives srcLeft 50 and srcRight 250, a 200-wide square;
            // an odd gap truncates, so 301x200 gives 50 to 251.
            srcLeft = (bitmap.getWidth() - bitmap.getHeight()) / 2;
            srcRight = bitmap.getWidth() - srcLeft;
            srcTop = 0;
            srcBottom = bitmap.getHeight();
        }
        else {
            srcLeft = 0;
            srcRight = bitmap.getWidth();
            // Taller or square, e.g. 200x300 gives srcTop 50 and srcBottom 250; a square bitmap
            // gets offset 0 and stays whole.
            srcTop = (bitmap.getHeight() - bitmap.getWidth()) / 2;
            srcBottom = bitmap.getHeight() - srcTop;
        }
        this.radius = radius;
        // These hold the target drawing size passed in, not the source bitmap's dimensions.
        this.bitmapWidth = width;
        this.bitmapHeight = height;
        // CLAMP repeats edge pixels beyond the bitmap, and the square-to-bounds mapping keeps that
        // area out of the drawn rectangle.
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(shader);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        this.bounds.set(0, 0, bitmapWidth, bitmapHeight);
        // Resize the original bitmap to fit the new bound
        Matrix shaderMatrix = new Matrix();
        RectF destination = new RectF(srcLeft, srcTop, srcRight, srcBottom);
        // FILL scales x and y separately, so a non-square target stretches the square, e.g. a 200
        // square into 100x50 scales by 0.5 and 0.25 after shifting by srcLeft and srcTop.
        shaderMatrix.setRectToRect(destination, this.bounds, Matrix.ScaleToFit.FILL);
        shader.setLocalMatrix(shaderMatrix);
    }

    @Override
    public void draw(Canvas canvas) {
        // Uses the same radius for the x and y corners.
        canvas.drawRoundRect(bounds, radius, radius, paint);
    }

    @Override
    public int getOpacity() {
        // TRANSLUCENT because the rounded corners leave transparent pixels.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
    }
}
