package com.dalbefen.crystals;

import android.view.View;

import com.dalbefen.fragments.slide.SlideTransition;

class CrystalInstructionClickListener implements View.OnClickListener {
    final CrystalsFragment fragment;

    CrystalInstructionClickListener(CrystalsFragment crystalsFragment) {
        this.fragment = crystalsFragment;
    }

    @Override
    public void onClick(View v) {
        // The top screen is popped before the transition starts, as the gallery button of the
        // wallpaper chooser does.
        this.fragment.silkActivity.fragmentManager.c();
        new SlideTransition(this.fragment.silkActivity, this.fragment.handler, this.fragment.silkActivity.galleryFragment).start();
    }
}
