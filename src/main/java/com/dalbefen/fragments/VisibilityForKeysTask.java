/*
 * Runnable that applies one visibility value to each menu layout named by the given keys.
 */
package com.dalbefen.fragments;

import android.widget.RelativeLayout;

class VisibilityForKeysTask implements Runnable {

    final MainSilkFragment mMainSilkFragment;

    final String[] mNames;

    final int mVisibility;

    VisibilityForKeysTask(MainSilkFragment paramMainSilkFragment,
            String[] paramArrayOfString, int paramInt) {
        mMainSilkFragment = paramMainSilkFragment;
        mNames = paramArrayOfString;
        mVisibility = paramInt;
    }

    @Override
    public void run() {
        String[] names = mNames;
        final int visibility = mVisibility;
        for (String name : names) {
            // The check is repeated for each key, so a null or empty menuViews map leaves every
            // layout untouched; keys with no matching layout are skipped as well.
            if (mMainSilkFragment.menuViews != null && mMainSilkFragment.menuViews.size() > 0) {
                final RelativeLayout layout = mMainSilkFragment.menuViews.get(name);
                if (layout != null) {
                    layout.setVisibility(visibility);
                }
            }
        }
    }
}
