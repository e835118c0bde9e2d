/*
 * Click listener that shows a short toast with the cant_choose_color string, read from the host
 * activity's resources, on every tap; it changes no state.
 */
package com.dalbefen.fragments;

import android.view.View;
import android.widget.Toast;

import com.dalbefen.StringResources;

class ColorToastClickListener implements View.OnClickListener {

    final MainSilkFragment fragment;

    ColorToastClickListener(MainSilkFragment f) {
        fragment = f;
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(fragment.context, fragment.hostActivity.getResources()
                .getString(StringResources.cant_choose_color), Toast.LENGTH_SHORT)
                .show();
    }

}
