/*
 * Runs when the picture picker's confirm item is chosen. It applies the framed image either to the
 * app's background manager or, on a new thread, to the system wallpaper.
 */
package com.dalbefen.background;

import com.dalbefen.fragments.autoflip.PeriodicFlipper;

class ApplyImageRunnable implements Runnable {

    final PictureTakerFragment owner;

    ApplyImageRunnable(PictureTakerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        new PeriodicFlipper(owner.silkActivity, owner.handler, owner.silkActivity.mainFragment).startWithSteps(owner.silkActivity.fragmentManager.getBackStackEntryCount());
        owner.busy = false;
        if (owner.useLocalImage) {
            // Applies whatever the image view currently draws, captured on a black canvas of
            // screen size, for the current configuration orientation.
            owner.silkActivity.getBackgroundManager().applyBitmap(PictureTakerFragment.captureView(owner.imageView, owner.screenWidth, owner.screenHeight), owner.context.getResources().getConfiguration().orientation);
        } else {
            new Thread(new SetWallpaperRunnable(this)).start();
        }
    }
}
