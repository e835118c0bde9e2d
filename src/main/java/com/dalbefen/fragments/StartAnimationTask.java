/*
 * Runnable that starts the animator returned by flipAnimator(false) and records the start time in
 * lastStartTime.
 */
package com.dalbefen.fragments;

class StartAnimationTask implements Runnable {
    final BaseFragment controller;

    StartAnimationTask(BaseFragment controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        this.controller.flipAnimator(false).start();
        this.controller.lastStartTime = System.currentTimeMillis();
    }
}
