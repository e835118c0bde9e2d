/*
 * Last step of SlideTransition.start, run at 900 ms. It acts on the transition's own fragment, not
 * on a content_frame lookup, disabling its load animation and scheduling a menu reload with true.
 */
package com.dalbefen.fragments.slide;

class ResetSlideTask2 implements Runnable {
    final SlideTransition slideTransition;

    ResetSlideTask2(SlideTransition slideTransition) {
        this.slideTransition = slideTransition;
    }

    @Override
    public void run() {
        slideTransition.fragment.disableLoadAnimation();

        slideTransition.fragment.scheduleMenuReload(true);
    }
}
