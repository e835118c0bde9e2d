/*
 * Runnable that opens the fragment's play intent chooser, the same call PlayClickListener makes on
 * a click.
 */
package com.dalbefen.fragments;

class FragmentStartTask implements Runnable {

    final MainSilkFragment mMainSilkFragment;

    FragmentStartTask(final MainSilkFragment mainSilkFragment) {
        mMainSilkFragment = mainSilkFragment;
    }

    @Override
    public void run() {
        mMainSilkFragment.setupIntentChooserPlay();
    }
}
