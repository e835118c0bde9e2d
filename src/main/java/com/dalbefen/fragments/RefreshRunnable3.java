/*
 * Reruns the advertising fragment's load sequence whenever it is run.
 */
package com.dalbefen.fragments;

class RefreshRunnable3 implements Runnable{
    final AdvertisingFragment fragment;

    RefreshRunnable3(AdvertisingFragment advertisingFragment) {
        this.fragment = advertisingFragment;
    }

    @Override
    public void run() {
        fragment.loadContent();
    }
}
