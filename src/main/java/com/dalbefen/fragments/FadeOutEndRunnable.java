/*
 * Final step of the post-play fade: it removes the post-play view from the main layout, clears the
 * reference, then sets up the intent chooser.
 */
package com.dalbefen.fragments;

class FadeOutEndRunnable implements Runnable {
    final FadeOutRunnable owner;

    FadeOutEndRunnable(FadeOutRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.fragment.mainLayout.removeView(owner.fragment.postPlayView);
        owner.fragment.postPlayView = null;
        owner.fragment.setupIntentChooserPlay();
    }
}
