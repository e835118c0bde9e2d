/*
 * Deferred send for onActivityCreated: when the registration id was empty at start, this callback
 * sends the id it later receives, with the same arguments as the first-run path.
 */
package com.dalbefen.fragments.wallpapers;

import com.telvirio.RegistrationCallback;
import com.dalbefen.network.NetworkManipulator;

class TrackSelectListener implements RegistrationCallback {
    final LiveWallpaperForAppFragment fragment;

    TrackSelectListener(LiveWallpaperForAppFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRegistered(String registrationId) {
        NetworkManipulator.getInstance().sendAccount(registrationId, true,
                null, true);
    }
}
