/*
 * Handles the friends picked in the popup. It shares the track's image and link with those ids
 * through the poster, using the token pair held three levels up, then toasts the outcome.
 */
package com.dalbefen.misc;

import android.widget.Toast;

import com.dalbefen.StringResources;
import com.dalbefen.viewelements.IdListCallback;

import java.util.ArrayList;

class FbFriendSelectListener implements IdListCallback {
    final FbFriendsCallback outer;

    FbFriendSelectListener(FbFriendsCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onIdsChosen(ArrayList<Long> arrayList) {
        // The returned list works as a failure list: any element at all, for example size 1,
        // selects the unsuccessful message, and an empty list selects the successful one.
        ArrayList<Boolean> success = outer.outer.outer.poster.shareWithFriends(outer.outer.outer.token, outer.outer.outer.tokenSecret, outer.outer.outer.manipulator.track.originalImageUrl, outer.outer.outer.manipulator.track.trackUrl, arrayList);
        Toast.makeText(outer.outer.outer.manipulator.activity, outer.outer.outer.manipulator.activity.getResources().getString(success.size() > 0 ? StringResources.fb_unsuccessful_post_friends :
                StringResources.fb_successful_post_friends), Toast.LENGTH_SHORT).show();
    }
}
