/*
 * Click listener that resets the renderer and exits the app at once, with no save step first.
 */
package com.dalbefen.fragments;

import android.view.View;

class ResetClickListener implements View.OnClickListener {

    final MainSilkFragment fragment;

    ResetClickListener(MainSilkFragment f) {
        fragment = f;
    }


    @Override
    public void onClick(View v) {
        fragment.silks.resetRenderer();
        fragment.exitApp();
    }
}
