/*
 * Runnable that closes the drawer holding drawerList, reaching the fragment through the
 * WillNotDrawClickListener it was given.
 */
package com.dalbefen.fragments;

class DelayedAdapterRefreshTask implements Runnable {

    final WillNotDrawClickListener mParent;

    DelayedAdapterRefreshTask(final WillNotDrawClickListener paramWillNotDrawClickListener) {
        mParent = paramWillNotDrawClickListener;
    }

    @Override
    public void run() {
        mParent.mFragment.drawerLayout.closeDrawer(mParent.mFragment.drawerList);
    }
}
