/*
 * Base for the flippers, holding the host activity, the handler that runs their delayed tasks and
 * the fragment they act on; subclasses define start().
 */
package com.dalbefen.fragments.autoflip;

import android.os.Handler;

import com.ralvano.freeversion.SilkFreeActivity;
import com.dalbefen.fragments.BaseFragment;

public abstract class FlipperBase {

    /**
     * Set to 1 by PeriodicFlipper.start and ToggleFlipper.start so that a second start() does
     * nothing; reset() returns it to 0 so start() can run again.
     */
    protected int flipCount = 0;

    SilkFreeActivity activity;
    Handler handler = new Handler();
    BaseFragment fragment;

    protected FlipperBase(SilkFreeActivity activity, Handler handler, BaseFragment fragment) {
        super();
        this.activity = activity;
        this.handler = handler;
        this.fragment = fragment;
    }

    public abstract void start();

    public void reset() {
        flipCount = 0;
    }

}
