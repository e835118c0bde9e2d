package com.dalbefen.crystals;

import android.view.View;

import com.dalbefen.fragments.transitions.FragmentTransition;

class CrystalInstructionClickListener implements View.OnClickListener {
    final CrystalsFragment fragment;

    CrystalInstructionClickListener(CrystalsFragment crystalsFragment) {
        this.fragment = crystalsFragment;
    }

    @Override
    public void onClick(View v) {
        // The stack is cleared before the transition starts, so the transition begins from an
        // empty history.
        this.fragment.silkActivity.screenStack.clear();
        new FragmentTransition(this.fragment.silkActivity, this.fragment.handler, this.fragment.silkActivity.rootContainer).start();
    }
}
