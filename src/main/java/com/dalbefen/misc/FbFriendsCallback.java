/*
 * Receives the loaded friend list, hides the loader stored in the shared dialog slot, then shows
 * the choosing popup at the manipulator's anchor view with a FbFriendSelectListener.
 */
package com.dalbefen.misc;

import com.dalbefen.network.FriendEntry;
import com.dalbefen.network.FriendsCallback;
import com.dalbefen.viewelements.ChoosingPopupWindowFactory;

import java.util.ArrayList;

class FbFriendsCallback implements FriendsCallback {
    final FbShareRunnable outer;

    FbFriendsCallback(FbShareRunnable r) {
        outer = r;
    }

    @Override
    public void onFriendsLoaded(ArrayList<FriendEntry> result) {
        // Slot 0 must already hold the dialog; FbShareRunnable fills it before loadFriends starts.
        outer.outer.progressDialogs[0].hideLoader();
        ChoosingPopupWindowFactory.showPopupOnUiThread(outer.outer.manipulator.activity, outer.outer.manipulator.anchorView, result, new FbFriendSelectListener(this));
    }
}
