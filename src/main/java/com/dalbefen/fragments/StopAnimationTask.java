/*
 * Runnable that reloads the menu first, then starts the animator from flipAnimator(true), the
 * opposite call to StartAnimationTask.
 */
package com.dalbefen.fragments;

class StopAnimationTask implements Runnable {
    final BaseFragment controller;

    StopAnimationTask(BaseFragment controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        this.controller.reloadMenu();
        this.controller.flipAnimator(true).start();
    }
}
