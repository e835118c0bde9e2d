/*
 * Callback for a track rating result. It stores the values for the track's nid in InfoAboutTracks,
 * saves the tracks, refreshes the layouts and then runs an optional follow-up.
 */
package com.dalbefen.fragments;

import com.dalbefen.crystals.CrystalManipulator;
import com.dalbefen.misc.AboutOneTrack;
import com.dalbefen.misc.InfoAboutTracks;
import com.dalbefen.network.IntTripleListener;

class TrackDownloadCallback implements IntTripleListener {

    final MainSilkFragment mMainSilkFragment;

    final AboutOneTrack mAboutOneTrack;

    final Runnable mRunnable;

    TrackDownloadCallback(MainSilkFragment paramMainSilkFragment, AboutOneTrack paramAboutOneTrack,
            Runnable paramRunnable) {

        mMainSilkFragment = paramMainSilkFragment;
        mAboutOneTrack= paramAboutOneTrack;
        mRunnable = paramRunnable;
    }

    @Override
    public void onValues(int i, int id, int count) {
        // The first value, i, is ignored; id and count are recorded as this track's rating.
        InfoAboutTracks.getInstance().setTrackRating(mAboutOneTrack.nid, id, count);
        InfoAboutTracks.getInstance().saveTracks();
        CrystalManipulator.getInstance().refreshLayouts();
        // A null follow-up is simply skipped, so callers may pass none.
        if(mRunnable != null) {
            mRunnable.run();
        }
    }
}
