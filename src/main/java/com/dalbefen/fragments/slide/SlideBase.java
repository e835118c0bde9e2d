/*
 * Common state for the slide transitions: the host activity, the handler that runs their delayed
 * steps and the fragment being brought in; each subclass defines its own start() sequence.
 */
package com.dalbefen.fragments.slide;

import android.os.Handler;

import com.ralvano.freeversion.SilkFreeActivity;
import com.dalbefen.fragments.BaseFragment;

public abstract class SlideBase {

    SilkFreeActivity activity;
    Handler handler = new Handler();
    BaseFragment fragment;

    public SlideBase(SilkFreeActivity activity, Handler handler, BaseFragment fragment) {
        this.activity = activity;
        this.handler = handler;
        this.fragment = fragment;
    }

    public abstract void start();
}
