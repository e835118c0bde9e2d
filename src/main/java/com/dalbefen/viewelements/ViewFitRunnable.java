/*
 * Sets contentWidth and contentHeight to the view's width and height scaled by one factor, the
 * largest that fits within viewWidth by viewHeight.
 */
package com.dalbefen.viewelements;

class ViewFitRunnable implements Runnable {
    final SilkDrawView drawView;

    ViewFitRunnable(SilkDrawView drawView) {
        this.drawView = drawView;
    }

    @Override
    public void run() {
        float width = drawView.getWidth();
        float height = drawView.getHeight();
        float scale = Math.min(drawView.viewWidth / width, drawView.viewHeight / height);
        float top = (drawView.viewWidth - width * scale);
        float left = (drawView.viewHeight - height * scale);
        // top/2*2 equals top in float math, so this reduces to width*scale, e.g. width 500, height
        // 250, view 1000x800 gives scale 2 and content 1000x500.
        drawView.contentWidth = drawView.viewWidth - top / 2 * 2;
        drawView.contentHeight = drawView.viewHeight - left / 2 * 2;
    }
}
