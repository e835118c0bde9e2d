/*
 * Completion task for a successful like vote; it shows a short confirmation toast.
 */
package com.dalbefen.fragments;

import android.content.Context;
import android.widget.Toast;

import com.dalbefen.StringResources;
import com.dalbefen.DrawableResources;

class LikeSuccessTask implements Runnable {

    final LikeClickListener mParent;

    LikeSuccessTask(LikeClickListener paramLikeClickListener) {
        mParent = paramLikeClickListener;
    }

    @Override
    public void run() {
        Context context = mParent.mMainSilkFragment.context;
        // Both the context and the message string come from the fragment's context; 0 is
        // Toast.LENGTH_SHORT.
        Toast.makeText(context,
                mParent.mMainSilkFragment.context.getString(StringResources.like_successful), 0).show();
        // Shows the liked icon, then refreshes as the offline path in LikeClickListener does.
        mParent.mParent.setBackgroundResource(DrawableResources.sp_like_yes);
        mParent.mMainSilkFragment.updateLikeButton();
    }
}
