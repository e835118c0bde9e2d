/*
 * Runnable that calls loadContent on its owning base fragment when run.
 */
package com.dalbefen.fragments;

class DelegatingRunnable implements Runnable {
    final BaseFragment owner;

    DelegatingRunnable(BaseFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.loadContent();
    }
}
