/*
 * Reaches the fragment through the owning ConfirmClickListener; the renderer is reset before
 * exitApp is called.
 */
package com.dalbefen.fragments;

class ConfirmRunnable implements Runnable {


    final ConfirmClickListener owner;
    ConfirmRunnable(ConfirmClickListener h) {
        owner = h;
    }

    @Override
    public void run() {
        owner.fragment.silks.resetRenderer();
        owner.fragment.exitApp();
    }
}
