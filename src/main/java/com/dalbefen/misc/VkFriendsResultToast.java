/*
 * Reports the friend upload result once posted to the handler. ids holds the ids that failed, and
 * they are turned into a comma-separated list of names for a long error toast. An empty list
 * instead shows the share effect and a short success toast.
 */
package com.dalbefen.misc;

import android.widget.Toast;

import com.dalbefen.StringResources;
import com.dalbefen.crystals.CrystalManipulator;
import com.dalbefen.network.FriendEntry;

import java.util.ArrayList;
import java.util.Iterator;

class VkFriendsResultToast implements Runnable {
    final ArrayList<Long> ids;
    final VkPostFriendsRunnable task;

    VkFriendsResultToast(VkPostFriendsRunnable task, ArrayList<Long> ids) {
        this.task = task;
        this.ids = ids;
    }

    @Override
    public void run() {
        if (ids.size() > 0) {
            StringBuilder unsuccessKeys = new StringBuilder();

            // Example: failed ids 5 and 9 matching names A and B give "A, B". An id with no
            // matching entry adds no name but still gets a separator.
            for (Iterator i = ids.iterator(); i.hasNext(); ) {
                long current = (Long) i.next();
                // the matching friend's name is appended
                for (FriendEntry fe : task.listener.friends)
                    if (current == fe.id) unsuccessKeys.append(fe.name);

                if (i.hasNext()) unsuccessKeys.append(", ");
            }

            // The joined names fill the placeholder of the unsuccessful-post format string.
            Toast.makeText(task.listener.outer.owner.manipulator.activity, String.format(task.listener.outer.owner.manipulator.activity.getString(
                    StringResources.vk_unsuccessful_post_friends), unsuccessKeys.toString()), Toast.LENGTH_LONG).show();
        } else {
            CrystalManipulator.getInstance().showShare();

            Toast.makeText(task.listener.outer.owner.manipulator.activity, StringResources.vk_successful_post_friends, Toast.LENGTH_SHORT).show();
        }
    }
}
