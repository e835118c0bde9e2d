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
        if (!owner.owner.multiBrushController.isUnlocked()) {
            owner.owner.multiBrushController.setUnlocked(true);
            PopupHelper.showBuyPopup(owner.owner.hostActivity, owner.owner.contentView);
        }

        // From the last slot the marker slides back to the first one
        if (((LiveWallpaperChooserFragment) owner.owner).selectedIndex == 4) {
            TranslateAnimation animation = new TranslateAnimation(-(index * 5), -(index * 4), 0, 0);

            animation.setDuration(((LiveWallpaperChooserFragment) owner.owner).animationDuration);
            animation.setFillBefore(true);
            animation.setFillEnabled(true);
            animation.setAnimationListener(new ResetSlotListener(this));
            ((LiveWallpaperChooserFragment) owner.owner).selectedIndex = 0;
            owner.marker.startAnimation(animation);
            button.setClickable(false);
        } else {
            TranslateAnimation animation = new TranslateAnimation(0, index, 0, 0);
            animation.setDuration(((LiveWallpaperChooserFragment) owner.owner).animationDuration);
            animation.setFillBefore(true);
            animation.setFillEnabled(true);
            animation.setAnimationListener(new AdvanceSlotListener(this));
            ((LiveWallpaperChooserFragment) owner.owner).selectedIndex++;
            owner.marker.startAnimation(animation);
            button.setClickable(false);
        }
        owner.owner.preferences.edit().putInt("multibrush_number",
                MultiBrushControllerSingleton.SilkCountElement.values()[((LiveWallpaperChooserFragment)
                        owner.owner).selectedIndex].silkCount).commit();
    }
}
