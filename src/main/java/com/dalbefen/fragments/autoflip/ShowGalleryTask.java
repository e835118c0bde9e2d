/*
 * Final step of PeriodicFlipper.start, run 900 ms after posting; it resets the fragment that
 * content_frame holds at that moment.
 */
package com.dalbefen.fragments.autoflip;

import com.dalbefen.Ids;
import com.dalbefen.fragments.BaseFragment;

class ShowGalleryTask implements Runnable {
    final PeriodicFlipper flipper;

    ShowGalleryTask(PeriodicFlipper flipper) {
        this.flipper = flipper;
    }

    @Override
    public void run() {
        BaseFragment current = (BaseFragment) flipper.activity.fragmentManager.findFragmentById(Ids.content_frame);

        // Unlike ShowFlipTask, does nothing when content_frame holds no fragment.
        if (current != null) {
            current.disableLoadAnimation();

            current.scheduleMenuReload(true);
        }
    }
}
