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
        // The instruction is popped and the account slides in in its place; the instruction is
        // marked shown, so this time the account's list is built.
        this.fragment.silkActivity.fragmentManager.popBackStack();
        new SlideTransition(this.fragment.silkActivity, this.fragment.handler, this.fragment).start();
    }
}
