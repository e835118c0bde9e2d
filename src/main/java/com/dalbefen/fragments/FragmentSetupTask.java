package com.dalbefen.fragments;

class FragmentSetupTask implements Runnable {

    final MainSilkFragment mMainSilkFragment;

    FragmentSetupTask(MainSilkFragment paramMainSilkFragment) {
        mMainSilkFragment = paramMainSilkFragment;
    }

    @Override
    public void run() {
        // playedTrack is read when this runs, and updateLikeButton runs only through the completion
        // callback.
        mMainSilkFragment.voteTrack(mMainSilkFragment.playedTrack, new FragmentSetupFinishTask(this));
    }
}
