/*
 * Like-button click listener. When online, it votes for the current track and LikeSuccessTask
 * shows the result. When offline, it sets the not-liked icon and refreshes the button at once.
 */
package com.dalbefen.fragments;

import android.view.View;
import android.widget.ImageView;

import com.dalbefen.DrawableResources;
import com.dalbefen.misc.MiscUtils;

class LikeClickListener implements View.OnClickListener {

    final MainSilkFragment mMainSilkFragment;

    final ImageView mParent;

    LikeClickListener(MainSilkFragment mainSilkFragment, final ImageView imageView) {
        mMainSilkFragment = mainSilkFragment;
        mParent = imageView;
    }

    @Override
    public void onClick(View paramView) {
        if (MiscUtils.isOnline(mMainSilkFragment.context)) {
            // The track voted for is the one current in silks at the moment of the click.
            mMainSilkFragment.voteTrack(mMainSilkFragment.silks.getCurrentTracks().aboutOneTrack, new LikeSuccessTask(this));
        } else {
            mParent.setBackgroundResource(DrawableResources.sp_like_no);
            mMainSilkFragment.updateLikeButton();
        }
    }
}
