/*
 * Runnable that opens the fragment's navigation drawer, the one holding drawerList, when a handler
 * runs it.
 */
package com.dalbefen.fragments;

class AdapterRefreshTask implements Runnable {

    final MainSilkFragment mMainSilkFragment;

    AdapterRefreshTask(MainSilkFragment paramMainSilkFragment) {
        mMainSilkFragment = paramMainSilkFragment;
    }

    @Override
    public void run() {
        mMainSilkFragment.drawerLayout.openDrawer(mMainSilkFragment.drawerList);
    }
}
