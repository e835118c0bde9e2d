/*
 * Adds the preference footer view to the fragment's trackGrid on the UI thread; the footer-count
 * check makes repeated posts add it only once.
 */
package com.dalbefen.fragments.wallpapers;

import android.view.View;

class AddFooterTask implements Runnable {
    final LiveWallpaperForAppFragment fragment;
    final View footerView;

    AddFooterTask(LiveWallpaperForAppFragment fragment, View footerView) {
        this.fragment = fragment;
        this.footerView = footerView;
    }

    @Override
    public void run() {
        if (fragment.trackGrid.getFooterViewsCount() == 0)
            fragment.trackGrid.addFooterView(footerView);
    }
}
