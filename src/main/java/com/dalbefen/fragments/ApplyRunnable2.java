/*
 * Runnable that closes the drawerList panel of the fragment's drawerLayout when run.
 */
package com.dalbefen.fragments;

class ApplyRunnable2 implements Runnable {

    final MainSilkFragment fragment;

    ApplyRunnable2(MainSilkFragment f) {
        fragment = f;
    }

    @Override
    public void run() {
        fragment.drawerLayout.closeDrawer(fragment.drawerList);
    }
}
