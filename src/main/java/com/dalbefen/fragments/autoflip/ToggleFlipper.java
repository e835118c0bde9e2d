/*
 * Flipper that clears the back stack at once, without the content-shown step that PeriodicFlipper
 * uses. After 700 ms, GalleryHideTask resets the fragment in content_frame with a menu reload flag
 * of false.
 */
package com.dalbefen.fragments.autoflip;

import android.os.Handler;

import com.ralvano.freeversion.SilkFreeActivity;
import com.dalbefen.fragments.BaseFragment;

public class ToggleFlipper extends FlipperBase {

    public ToggleFlipper(SilkFreeActivity activity, Handler handler, BaseFragment fragment) {
        super(activity, handler, fragment);
    }

    @Override
    public void start() {
        // Runs only while flipCount is 0; reset() re-arms it.
        if (flipCount == 0) {
            flipCount++;
            activity.clearBackStack();

            handler.postDelayed(new GalleryHideTask(this),
                    700);
        }
    }

    public void startWithSteps(int steps) {
        // Runs synchronously steps−1 times, so steps of 1 clears nothing; flipCount is neither
        // read nor changed.
        for (int i = 1; i < steps; i++) {
            activity.clearBackStack();
        }

        handler.postDelayed(new GalleryHideTaskOnce(this), 700);
    }

}
