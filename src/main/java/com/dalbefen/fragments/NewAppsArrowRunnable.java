/*
 * Action for the arrow item of the new-apps screen; running it calls the fragment's loadContent.
 */
package com.dalbefen.fragments;

class NewAppsArrowRunnable implements Runnable {


    final NewAppsFragment fragment;

    NewAppsArrowRunnable(NewAppsFragment s) {
        fragment = s;
    }

    @Override
    public void run() {
        fragment.loadContent();
    }
}
