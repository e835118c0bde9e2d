/*
 * Removes postPlayView from mainLayout, then nulls the field so the removed view is no longer
 * referenced.
 */
package com.dalbefen.fragments;

class RemoveViewRunnable implements Runnable {

    final MainSilkFragment fragment;

    RemoveViewRunnable(MainSilkFragment f) {
        fragment = f;
    }

    @Override
    public void run() {
        fragment.mainLayout.removeView(fragment.postPlayView);

        fragment.postPlayView = null;
    }
}
