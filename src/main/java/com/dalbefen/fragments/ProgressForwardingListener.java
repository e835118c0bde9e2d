/*
 * Item-select listener that passes the clicked position unchanged to the chooser fragment's
 * toggleTrack.
 */
package com.dalbefen.fragments;

import com.telvirio.ItemSelectListener;

class ProgressForwardingListener implements ItemSelectListener {
    final LiveWallpaperChooserFragment fragment;

    ProgressForwardingListener(LiveWallpaperChooserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position) {
        fragment.toggleTrack(position);
    }
}
