/*
 * Last step of SlideTransition.restartSlide, run at 900 ms. It disables the load animation of the
 * incoming fragment and schedules a menu reload with true.
 */
package com.dalbefen.fragments.slide;

class ResetSlideTask3 implements Runnable {
    final SlideTransition slideTransition;

    ResetSlideTask3(SlideTransition slideTransition) {
        this.slideTransition = slideTransition;
    }

    @Override
    public void run() {
        slideTransition.fragment.disableLoadAnimation();

        slideTransition.fragment.scheduleMenuReload(true);
    }
}
