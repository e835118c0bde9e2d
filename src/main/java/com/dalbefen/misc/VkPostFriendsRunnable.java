/*
 * Runs on its own thread: it uploads the image to each selected user, then posts the list of ids
 * that failed to the handler, where VkFriendsResultToast reports it.
 */
package com.dalbefen.misc;

import java.io.File;
import java.util.ArrayList;

class VkPostFriendsRunnable implements Runnable {
    final ArrayList<Long> selectedIds;
    final VkFriendSelectListener listener;

    VkPostFriendsRunnable(VkFriendSelectListener listener, ArrayList<Long> selectedIds) {
        this.listener = listener;
        this.selectedIds = selectedIds;
    }

    @Override
    public void run() {
        // Same image rule as the album upload: tempFile when set, otherwise the file at
        // track.imagePath.
        ArrayList<Long> failure = listener.outer.owner.request.uploadPhotoToUsers(selectedIds, listener.outer.owner.arg1, listener.outer.owner.arg2, listener.outer.owner.arg3,
                listener.outer.owner.manipulator.tempFile == null ? new File(listener.outer.owner.manipulator.track.imagePath) : listener.outer.owner.manipulator.tempFile
        );

        listener.outer.owner.manipulator.handler.post(new VkFriendsResultToast(this, failure));
    }
}
