/*
 * Fades out the post-play view if one exists and leaves chooser setup to FadeOutEndRunnable when
 * the animation ends; with no view, it sets up the intent chooser at once.
 */
package com.dalbefen.fragments;

import com.dalbefen.AnimationResources;

class FadeOutRunnable implements Runnable {
    final MainSilkFragment fragment;

    FadeOutRunnable(MainSilkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.postPlayView != null) {
            fragment.postPlayView.startAnimation(fragment.createFadeAnimation(new FadeOutEndRunnable(this),
                    AnimationResources.alpha_fade_out));
        } else {
            fragment.setupIntentChooserPlay();
        }
    }
}
