/*
 * Shows the fragment at once, with no delay before it. Then, 700 ms later, ResetSlideTask disables
 * the fragment's load animation and schedules a menu reload with false.
 */
package com.dalbefen.fragments.slide;

import android.os.Handler;

import com.ralvano.freeversion.SilkFreeActivity;
import com.dalbefen.fragments.BaseFragment;

public class SlideOnceTransition extends SlideBase {

    public SlideOnceTransition(SilkFreeActivity activity, Handler handler, BaseFragment fragment) {
        super(activity, handler, fragment);
    }

    @Override
    public void start() {
        activity.showFragment(fragment);

        handler.postDelayed(new ResetSlideTask(this),700);
    }
}
