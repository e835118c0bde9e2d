/*
 * Completion task that FragmentSetupTask passes to voteTrack; when called back, it refreshes the
 * fragment's like button.
 */
package com.dalbefen.fragments;

class FragmentSetupFinishTask implements Runnable {

    FragmentSetupFinishTask(FragmentSetupTask paramFragmentSetupTask) {
        mFragmentSetupTask = paramFragmentSetupTask;
    }

    final FragmentSetupTask mFragmentSetupTask;

    @Override
    public void run() {
        mFragmentSetupTask.mMainSilkFragment.updateLikeButton();
    }
}
