/*
 * Brings a fragment in on a timed sequence in one of two ways: start() asks the activity to show
 * it at 200 ms, and restartSlide() replaces content_frame through a back-stack transaction at 200
 * ms. Both first mark the fragment already in content_frame as content-shown. At 900 ms both
 * disable the incoming fragment's load animation and schedule a menu reload with true.
 */
package com.dalbefen.fragments.slide;

import android.os.Handler;

import com.ralvano.freeversion.SilkFreeActivity;
import com.dalbefen.Ids;
import com.dalbefen.fragments.BaseFragment;

public class SlideTransition extends SlideBase {

    public SlideTransition(SilkFreeActivity activity, Handler handler, BaseFragment fragment) {
        super(activity, handler, fragment);
    }

    @Override
    public void start() {
        ((BaseFragment) activity.fragmentManager.findFragmentById(Ids.content_frame)).setContentShown(true);

        handler.postDelayed(new SlideInTask(this),
                200);

        handler.postDelayed(new ResetSlideTask2(this),
                900);
    }

    public void restartSlide() {
        ((BaseFragment) activity.fragmentManager.findFragmentById(Ids.content_frame)).setContentShown(true);

        handler.postDelayed(new SlideOutTask(this),
                200);

        handler.postDelayed(new ResetSlideTask3(this),
                900);
    }

}
