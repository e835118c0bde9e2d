/*
 * Pops the top entry of the activity's fragment back stack, reaching the activity through a
 * ShowFragmentRunnable.
 */
package com.telvirio;

class FragmentShowTask implements Runnable {
    final ShowFragmentRunnable outer;
    FragmentShowTask(ShowFragmentRunnable runnable) {
        outer = runnable;
    }

    @Override
    public void run() {
        outer.activity.fragmentManager.popBackStack();
    }
}
