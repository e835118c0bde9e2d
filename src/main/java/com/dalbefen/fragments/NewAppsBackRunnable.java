/*
 * Action for the close item of the new-apps screen; running it also calls loadContent.
 */
package com.dalbefen.fragments;

class NewAppsBackRunnable implements Runnable {


    final NewAppsFragment fragment;

    NewAppsBackRunnable(NewAppsFragment s) {
        fragment = s;
    }

    @Override
    public void run() {
        fragment.loadContent();
    }
}
