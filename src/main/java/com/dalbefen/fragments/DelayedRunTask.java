/*
 * Runnable that runs an optional task, then shows ShowTransitionTask, holding it back until the
 * fragment's last animation has had animDuration2 plus 100 ms.
 */
package com.dalbefen.fragments;

class DelayedRunTask implements Runnable {

    final MainSilkFragment mMainSilkFragment;

    final Runnable mRunnable;

    DelayedRunTask(MainSilkFragment paramMainSilkFragment, Runnable paramRunnable) {
        mMainSilkFragment = paramMainSilkFragment;
        mRunnable = paramRunnable;
    }

    @Override
    public void run() {
        if(mRunnable != null) {
            mRunnable.run();
        }
        ShowTransitionTask showTransitionTask = new ShowTransitionTask(this);
        // wait until the running animation has finished (plus 100 ms) before showing the transition
        long l = System.currentTimeMillis() - mMainSilkFragment.lastAnimTime;
        // Example: animDuration2 is 300 and the animation began 150 ms ago; 150 < 400, so the task
        // is posted after 100 + 300 - 150 = 250 ms.
        if (l < mMainSilkFragment.animDuration2 + 100L) {
            mMainSilkFragment.handler.postDelayed(showTransitionTask, 100L +
                    mMainSilkFragment.animDuration2 - l);
            return;
        }

        // Enough time has already passed, so the transition is posted with no delay.
        mMainSilkFragment.handler.post(showTransitionTask);
    }
}
