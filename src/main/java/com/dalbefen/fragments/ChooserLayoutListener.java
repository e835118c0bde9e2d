/*
 * Sizes the track grid of a LiveWallpaperChooserFragment to the grid's measured width on each
 * global layout pass. It picks a column width in pixels from the screen density and derives a
 * column count of at least two. It changes the grid only when that count differs.
 */
package com.dalbefen.fragments;

import android.view.ViewTreeObserver;

import com.dalbefen.misc.MiscUtils;

class ChooserLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final LiveWallpaperChooserFragment owner;

    ChooserLayoutListener(final LiveWallpaperChooserFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onGlobalLayout() {
        // Layout callbacks can still arrive once the fragment is detached, and getResources would
        // fail then.
        if (owner.isAdded()) {
            int columnWidth = 200;
            switch (owner.getResources().getDisplayMetrics().densityDpi) {
                case 120:
                    columnWidth = MiscUtils.dpToPixels(owner.context, 250);
                    break;
                case 320:
                case 480:
                    columnWidth = MiscUtils.dpToPixels(owner.context, 150);
                    break;
                default:
                    columnWidth = MiscUtils.dpToPixels(owner.context, columnWidth);
                    break;
            }

            // Example: if columnWidth comes out as 450 pixels and the grid is 1080 wide, integer
            // division gives 2 columns, and the floor of two holds even for narrow grids.
            int columns = Math.max(2, owner.trackGrid.getWidth() / columnWidth);
            // Comparing first means layout passes that keep the same count leave the grid and
            // adapter untouched.
            if (columns != owner.trackGrid.getNumColumns()) {
                owner.trackGrid.setNumColumns(columns);
                if (owner.trackAdapter != null) {
                    owner.trackGrid.setAdapter(owner.trackAdapter);
                }
            }
        }
    }
}
