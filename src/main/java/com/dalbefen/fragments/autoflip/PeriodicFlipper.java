/*
 * Timed flip on a shared handler: marks the fragment's content as shown, clears the back stack at
 * 200 ms and, at 900 ms, resets the BaseFragment then in content_frame with a menu reload flag of
 * true. Both delays count from the moment of posting, so the reset follows the clear by 700 ms.
 */
package com.dalbefen.fragments.autoflip;

import android.os.Handler;

import com.ralvano.freeversion.SilkFreeActivity;
import com.dalbefen.fragments.BaseFragment;

public class PeriodicFlipper extends FlipperBase {

    public PeriodicFlipper(SilkFreeActivity activity, Handler handler, BaseFragment fragment) {
        super(activity, handler, fragment);
    }

    @Override
    public void start() {
        // Guard: only the first start() after construction or reset() does anything.
        if (flipCount == 0) {
            flipCount++;

            fragment.setContentShown(true);

            handler.postDelayed(new FlipTask(this),
                    200);


            handler.postDelayed(new ShowGalleryTask(this),
                    900);
        }
    }

    /**
     * Not guarded by flipCount and does not change it; RepeatFlipTask clears the back stack
     * steps−1 times, and ShowFlipTask does the final reset.
     */
    public void startWithSteps(int steps) {
        fragment.setContentShown(true);

        handler.postDelayed(new RepeatFlipTask(this, steps), 200);

        handler.postDelayed(new ShowFlipTask(this),
                900);
    }

}
