/*
 * Runs the upload and friend-post sequence. It posts a progress dialog, can upload the image to an
 * album, and can fetch user info and filter it into FriendEntry items for a chooser popup. It then
 * logs an analytics action, posts the dialog hide and offers rating. Blocking requests are called
 * directly in run, while each toast and dialog step is posted to the manipulator's handler, whose
 * queue keeps them in posting order so the hide runs after the show.
 */
package com.dalbefen.misc;

import android.os.Bundle;

import com.perm.kate.api.User;
import com.dalbefen.StringResources;
import com.dalbefen.crystals.CrystalManipulator;
import com.dalbefen.network.FriendEntry;
import com.dalbefen.viewelements.ChoosingPopupWindowFactory;

import java.io.File;
import java.util.ArrayList;

class SharePostRunnable implements Runnable {
    /**
     * When false, run does nothing at all.
     */
    final boolean shouldPost;
    final Bundle args;
    final ResultCallback owner;

    SharePostRunnable(ResultCallback owner, boolean shouldPost, Bundle args) {
        this.owner = owner;
        this.shouldPost = shouldPost;
        this.args = args;
    }

    @Override
    public void run() {
        if (shouldPost) {
            owner.manipulator.handler.post(new ShowProgressRunnable(this));

            // The share effect shows here only when posting to the album alone. With flagTwo set,
            // VkFriendsResultToast shows it when no friend post fails.
            if (owner.flagOne && !owner.flagTwo) {
                CrystalManipulator.getInstance().showShare();
            }

            if (owner.flagOne) {
                // When tempFile is null, the file at track.imagePath is uploaded instead.
                boolean success = owner.request.uploadPhotoToAlbum(args.getLong("uid"), owner.arg1, owner.arg2, owner.arg3,
                        owner.manipulator.tempFile == null ? new File(owner.manipulator.track.imagePath) : owner.manipulator.tempFile
                );

                owner.manipulator.handler.post(new VkPostResultToast(this, success));
            }

            if (owner.flagTwo) {
                ArrayList<User> friends = owner.request.getVkUserInfo(args.getLong("uid"));
                final ArrayList<FriendEntry> frt = new ArrayList<FriendEntry>();
                boolean wallClosed = false;

                // Each user with can_post 1 becomes an entry and any other value sets wallClosed.
                // For example, three users with one at 0 yield two entries and a closed-wall
                // toast.
                for (User item : friends) {
                    if (item.can_post == 1) {
                        frt.add(new FriendEntry(item.first_name + " " + item.last_name, item.photo_medium, item.uid));
                    } else {
                        wallClosed = true;
                    }
                }

                owner.manipulator.handler.post(new ClosedWallToast(this, wallClosed));

                // Called directly from run, relying on the factory to show the popup on the UI
                // thread. The listener keeps frt so it can map failed ids back to names.
                ChoosingPopupWindowFactory.showPopupOnUiThread(owner.manipulator.activity, owner.manipulator.anchorView, frt, new VkFriendSelectListener(this, frt));
            }

            Analytics.getInstance().trackAction(owner.manipulator.activity.getString(StringResources.ga_action_track_shared_vk_post_on_the_wall));

            // The hide is queued before the user picks friends, so the later friend upload runs
            // without this dialog, and offerRating is not delayed either.
            owner.manipulator.handler.post(new HideProgressRunnable(this));
            owner.manipulator.offerRating();
        }
    }
}
