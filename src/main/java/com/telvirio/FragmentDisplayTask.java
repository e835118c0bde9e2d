/*
 * Last step of SettingsWallpaperActivity.slideOutFragment, posted for 900 ms. By then the given
 * fragment has been slid in, and this turns off its load animation and schedules a menu reload.
 */
package com.telvirio;

import com.dalbefen.fragments.BaseFragment;

class FragmentDisplayTask implements Runnable {
    final BaseFragment fragment;
    final SettingsWallpaperActivity activity;
    FragmentDisplayTask(SettingsWallpaperActivity activity, BaseFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.disableLoadAnimation();
        fragment.scheduleMenuReload(true);
    }
}
