/*
 * Step of SlideTransition.start, run 200 ms after posting; it asks the activity to show the
 * transition's fragment.
 */
package com.dalbefen.fragments.slide;

class SlideInTask implements Runnable {
    final SlideTransition slideTransition;

    SlideInTask(SlideTransition slideTransition) {
        this.slideTransition = slideTransition;
    }

    @Override
    public void run() {
        slideTransition.activity.showFragment(slideTransition.fragment);
    }
}
