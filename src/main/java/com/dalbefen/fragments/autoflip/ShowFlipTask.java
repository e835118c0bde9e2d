/*
 * Final step of PeriodicFlipper.startWithSteps, run 900 ms after posting. It fetches the
 * BaseFragment in content_frame at run time, disables its load animation and schedules a menu
 * reload with true.
 */
package com.dalbefen.fragments.autoflip;

import com.dalbefen.Ids;
import com.dalbefen.fragments.BaseFragment;

class ShowFlipTask implements Runnable {
    final PeriodicFlipper flipper;

    ShowFlipTask(PeriodicFlipper flipper) {
        this.flipper = flipper;
    }

    @Override
    public void run() {
        ((BaseFragment) flipper.activity.fragmentManager
                .findFragmentById(Ids.content_frame)).disableLoadAnimation();

        ((BaseFragment) flipper.activity.fragmentManager
                .findFragmentById(Ids.content_frame)).scheduleMenuReload(true);
    }
}
