/*
 * Gives TouchImageView one fling interface, using Scroller before Gingerbread and OverScroller
 * from Gingerbread on. The constructor picks one by SDK level and records the choice in
 * usingLegacyScroller; the other is left unset. Each method branches on that flag and forwards to
 * the scroller that was created. As with the platform classes, computeScrollOffset advances the
 * position that getCurrentX and getCurrentY report, and returns false once the fling has ended.
 */
package com.dalbefen.background;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.widget.OverScroller;
import android.widget.Scroller;

@TargetApi(Build.VERSION_CODES.GINGERBREAD)
class ScrollerWrapper {

    /**
     * Fixed in the constructor; it tells every method which of the two scroller fields holds an
     * instance.
     */
    boolean usingLegacyScroller;
    Scroller scroller;
    OverScroller overScroller;
    final TouchImageView view;

    @SuppressWarnings("deprecation")
    public ScrollerWrapper(TouchImageView view, Context context) {
        this.view = view;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
            scroller = new Scroller(context);
            usingLegacyScroller = true;
        } else {
            overScroller = new OverScroller(context);
            usingLegacyScroller = false;
        }
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY) {
        if (usingLegacyScroller)
            scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
        else
            overScroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
    }

    /**
     * Stops the current fling at once when passed true, so isFinished reports true afterwards.
     */
    public void forceFinish(boolean finish) {
        if (usingLegacyScroller)
            scroller.forceFinished(finish);
        else
            overScroller.forceFinished(finish);
    }

    public boolean isFinished() {
        boolean isFinished;
        if (usingLegacyScroller) {
            isFinished = scroller.isFinished();
        } else {
            isFinished = overScroller.isFinished();
        }
        return isFinished;
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public boolean computeScrollOffset() {
        boolean computeScrollOffset;
        if (usingLegacyScroller) {
            computeScrollOffset = scroller.computeScrollOffset();
        } else {
            overScroller.computeScrollOffset();
            computeScrollOffset = overScroller.computeScrollOffset();
        }
        return computeScrollOffset;
    }

    public int getCurrentX() {
        int currentX;
        if (usingLegacyScroller) {
            currentX = scroller.getCurrX();
        } else {
            currentX = overScroller.getCurrX();
        }
        return currentX;
    }

    public int getCurrentY() {
        int currentY;
        if (usingLegacyScroller) {
            currentY = scroller.getCurrY();
        } else {
            currentY = overScroller.getCurrY();
        }
        return currentY;
    }
}
