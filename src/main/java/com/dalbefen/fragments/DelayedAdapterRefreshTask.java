package com.dalbefen.fragments;

class DelayedAdapterRefreshTask implements Runnable {

    final WillNotDrawClickListener mParent;

    DelayedAdapterRefreshTask(final WillNotDrawClickListener paramWillNotDrawClickListener) {
        mParent = paramWillNotDrawClickListener;
    }

    @Override
    public void run() {
        // Runs 50 ms after the click and shows the drawer items (the drawer stays locked closed
        // otherwise, so this is the way into the menu).
        mParent.mFragment.drawerLayout.openDrawer(mParent.mFragment.drawerList);
    }
}
