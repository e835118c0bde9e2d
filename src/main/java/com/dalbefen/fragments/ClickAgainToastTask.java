/*
 * Runnable that shows a short toast asking the user to click once more, using the fragment's
 * activity as the context.
 */
package com.dalbefen.fragments;

import android.widget.Toast;

import com.dalbefen.StringResources;

    class ClickAgainToastTask implements Runnable {

        final MainSilkFragment mMainSilkFragment;

        ClickAgainToastTask(MainSilkFragment paramMainSilkFragment) {
            mMainSilkFragment = paramMainSilkFragment;
        }

        @Override
        public void run() {
            // A duration of 0 is Toast.LENGTH_SHORT.
            Toast.makeText(mMainSilkFragment.getActivity(),
                    StringResources.click_one_more_time, 0).show();
        }
    }
