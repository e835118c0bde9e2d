/*
 * Step of SlideTransition.restartSlide, run 200 ms after posting: it replaces whatever
 * content_frame holds with the transition's fragment, using left-slide animations.
 */
package com.dalbefen.fragments.slide;

import com.dalbefen.Ids;
import com.dalbefen.TransitionResources;

class SlideOutTask implements Runnable {
    final SlideTransition slideTransition;

    SlideOutTask(SlideTransition slideTransition) {
        this.slideTransition = slideTransition;
    }

    @Override
    public void run() {
        // The same enter/exit pair is given for the pop animations, so Back plays them too.
        // addToBackStack(null) makes the replacement undoable with Back, and commit() only
        // schedules the transaction.
        slideTransition.activity.fragmentManager
                .beginTransaction()
                .setCustomAnimations(TransitionResources.left_slide, TransitionResources.left_slide_out, TransitionResources.left_slide, TransitionResources.left_slide_out)
                .replace(Ids.content_frame,
                        slideTransition.fragment).addToBackStack(null)
                .commit();
    }
}
