/*
 * Handles a tap on a multibrush slot in the chooser. On first use it marks multibrush as used and
 * shows the buy popup; it then slides the marker and saves the matching silk count. The owner
 * chain leads to the chooser fragment, which holds selectedIndex and the slot buttons. The tapped
 * button stays unclickable until a slide listener's onAnimationEnd re-enables every slot.
 */
package com.dalbefen.fragments;

import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.telvirio.PopupHelper;
import com.dalbefen.misc.MultiBrushControllerSingleton;

class MultiBrushClickListener implements View.OnClickListener {
    final MultiBrushIconsRunnable owner;
    final int index;
    final ImageView button;

    MultiBrushClickListener(MultiBrushIconsRunnable owner, int index, ImageView button) {
        this.owner = owner;
        this.index = index;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        // The flag is set before the popup, so the popup shows only while the controller reports
        // multibrush as unused.
        if (!owner.owner.multiBrushController.isMultibrushUsed()) {
            owner.owner.multiBrushController.setMultibrushUsed(true);
            PopupHelper.showBuyPopup(owner.owner.hostActivity, owner.owner.contentView);
        }

        // From the last slot the marker slides back to the first one
        if (((LiveWallpaperChooserFragment) owner.owner).selectedIndex == 4) {
            // Slide left by index*4, the same distance the back listener later subtracts from
            // leftMargin; with index 50, x goes to -200 and selectedIndex becomes 0.
            TranslateAnimation animation = new TranslateAnimation(0, -(index * 4), 0, 0);

            animation.setDuration(((LiveWallpaperChooserFragment) owner.owner).animationDuration);
            animation.setFillBefore(true);
            animation.setFillEnabled(true);
            animation.setAnimationListener(new SlideBackAnimationListener((LiveWallpaperChooserFragment) owner.owner, owner.marker, index, 4));
            ((LiveWallpaperChooserFragment) owner.owner).selectedIndex = 0;
            owner.marker.startAnimation(animation);
            button.setClickable(false);
        } else {
            // Otherwise slide right by index, which the forward listener adds to leftMargin (50 px
            // for index 50), and selectedIndex rises by one.
            TranslateAnimation animation = new TranslateAnimation(0, index, 0, 0);
            animation.setDuration(((LiveWallpaperChooserFragment) owner.owner).animationDuration);
            animation.setFillBefore(true);
            animation.setFillEnabled(true);
            animation.setAnimationListener(new SlideForwardAnimationListener((LiveWallpaperChooserFragment) owner.owner, owner.marker, index, 1));
            ((LiveWallpaperChooserFragment) owner.owner).selectedIndex++;
            owner.marker.startAnimation(animation);
            button.setClickable(false);
        }
        // The updated selectedIndex picks the SilkCountElement whose silkCount is committed as
        // multibrush_number.
        owner.owner.preferences.edit().putInt("multibrush_number",
                MultiBrushControllerSingleton.SilkCountElement.values()[((LiveWallpaperChooserFragment)
                        owner.owner).selectedIndex].silkCount).commit();
    }
}
