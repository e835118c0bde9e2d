/*
 * Posted by SlideOnceTransition 700 ms after it shows its fragment; it turns off that fragment's
 * load animation and schedules a menu reload with false.
 */
package com.dalbefen.fragments.slide;

class ResetSlideTask implements Runnable {
    final SlideOnceTransition transition;

    ResetSlideTask(SlideOnceTransition transition) {
        this.transition = transition;
    }

    @Override
    public void run() {
        transition.fragment.disableLoadAnimation();

        transition.fragment.scheduleMenuReload(false);
    }
}
