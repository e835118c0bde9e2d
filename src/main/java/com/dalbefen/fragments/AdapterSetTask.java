/*
 * Runnable that installs one action list adapter on the fragment's drawer list, then passes that
 * same adapter to the shared CrystalManipulator's requestAction.
 */
package com.dalbefen.fragments;

import com.dalbefen.adapters.ActionListAdapter;
import com.dalbefen.crystals.CrystalManipulator;

class AdapterSetTask implements Runnable {

    final MainSilkFragment mMainSilkFragment;

    final ActionListAdapter mAdapter;

    AdapterSetTask(MainSilkFragment paramMainSilkFragment,
                   ActionListAdapter paramActionListAdapter) {
        mMainSilkFragment = paramMainSilkFragment;
        mAdapter = paramActionListAdapter;
    }

    @Override
    public void run() {
        mMainSilkFragment.drawerList.setAdapter(mAdapter);
        // This runs after setAdapter, so the list already shows this adapter when requestAction
        // receives it.
        CrystalManipulator.getInstance().requestAction(mAdapter);
    }
}
