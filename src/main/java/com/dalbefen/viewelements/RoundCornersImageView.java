/*
 * ImageView whose drawing is done entirely by a RoundedBitmapRenderer. draw skips the ImageView
 * path and asks the helper to render the current drawable at the view's size. The helper's source
 * is refreshed only when it reports that this size needs a rescale.
 */
package com.dalbefen.viewelements;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundCornersImageView extends ImageView {

    Context context;

    RoundedBitmapRenderer roundHelper;

    public RoundCornersImageView(Context context) {
        super(context);
        initHelper(context);
    }

    public RoundCornersImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHelper(context);
    }

    public RoundCornersImageView(Context context, AttributeSet attrs,
                                 int defStyle) {
        super(context, attrs, defStyle);
        initHelper(context);
    }

    private void initHelper(Context context) {
        this.context = context;
        roundHelper = new RoundedBitmapRenderer(context);
    }

    public void setCornerRadius(int value) {
        roundHelper.setCornerRadius(value);
    }


    /**
     * Never calls super.draw, so a background set on the view is not drawn here.
     */
    @Override
    public void draw(Canvas canvas) {
        if (roundHelper.needsRescale(getWidth(), getHeight())) {
            roundHelper.setSource(getDrawable(), getWidth(), getHeight());
        }
        roundHelper.drawRounded(canvas, getWidth(), getHeight());
    }

    public void setOneTime(boolean clear) {
        roundHelper.clearCache(clear);
    }
}
