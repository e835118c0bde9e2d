package com.dalbefen.misc;

import com.dalbefen.StringResources;
import com.dalbefen.crystals.CrystalManipulator;
import com.dalbefen.viewelements.LoadingDialog;

class FbShareRunnable implements Runnable {
    final boolean success;
    final ShareCallback2 outer;

    FbShareRunnable(ShareCallback2 outer, boolean success) {
        this.outer = outer;
        this.success = success;
    }

    @Override
    public void run() {
        // On failed auth nothing is shown, no request starts and no rating is offered.
        if (success) {
            // Both FbPostResultCallback and FbFriendsCallback call hideLoader on this slot.
            outer.progressDialogs[0] = new LoadingDialog(outer.manipulator.activity);
            outer.progressDialogs[0].show();
            outer.progressDialogs[0].setCancelable(true);

            // showShare fires here only for a wall-only share.
            if (outer.postOnWall && !outer.postToFriends) {
                CrystalManipulator.getInstance().showShare();
            }

            if (outer.postOnWall)
                outer.poster.postWallFeed(outer.token, outer.tokenSecret, outer.manipulator.track.originalImageUrl, outer.manipulator.track.trackUrl,
                        new FbPostResultCallback(this));

            if (outer.postToFriends) outer.poster.loadFriends(new FbFriendsCallback(this));

            Analytics.getInstance().trackAction(outer.manipulator.activity.getString(StringResources.ga_action_track_shared_fb_post_on_the_wall));

            // offerRating does not wait for the callbacks, which still use the manipulator's
            // activity and anchorView.
            outer.manipulator.offerRating();
        }
    }
}
