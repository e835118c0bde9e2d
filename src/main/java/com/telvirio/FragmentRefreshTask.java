/*
 * Turns off the load animation of the activity's content fragment and schedules a menu reload. It
 * reaches the activity through a ShowFragmentRunnable.
 */
package com.telvirio;

class FragmentRefreshTask implements Runnable {
    final ShowFragmentRunnable outer;
    FragmentRefreshTask(ShowFragmentRunnable runnable) {
        outer = runnable;
    }

    @Override
    public void run() {
        outer.activity.contentFragment.disableLoadAnimation();
        outer.activity.contentFragment.scheduleMenuReload(true);
    }
}
