/*
 * Receives the chosen friend ids and starts a new thread running VkPostFriendsRunnable. It keeps
 * friends so failed ids can later be turned into names.
 */
package com.dalbefen.misc;

import com.dalbefen.network.FriendEntry;
import com.dalbefen.viewelements.IdListCallback;

import java.util.ArrayList;

class VkFriendSelectListener implements IdListCallback {
    final ArrayList<FriendEntry> friends;
    final SharePostRunnable outer;

    VkFriendSelectListener(SharePostRunnable outer, ArrayList<FriendEntry> friends) {
        this.outer = outer;
        this.friends = friends;
    }

    @Override
    public void onIdsChosen(ArrayList<Long> ids) {
        new Thread(new VkPostFriendsRunnable(this, ids)).start();
    }
}
