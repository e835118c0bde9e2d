/*
 * Completes the multibrush marker's slide back. A TranslateAnimation moves only the drawing, so on
 * end the real leftMargin is shifted left to match and every slot becomes clickable again.
 */
package com.dalbefen.fragments;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

class SlideBackAnimationListener implements Animation.AnimationListener {
    final LiveWallpaperChooserFragment fragment;
    final View view;
    final int offset;
    final int multiplier;

    SlideBackAnimationListener(LiveWallpaperChooserFragment fragment, View view, int offset, int multiplier) {
        this.fragment = fragment;
        this.view = view;
        this.offset = offset;
        this.multiplier = multiplier;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        final RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        // The margin moves left by offset times multiplier, so offset 50 with multiplier 4 lowers
        // it by 200.
        relativeParams.leftMargin -= offset * multiplier;
        view.setLayoutParams(relativeParams);
        // Every slot is re-enabled, which undoes the setClickable(false) applied at tap time.
        for (ImageView button : fragment.multibrushSlots) {
            button.setClickable(true);
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
