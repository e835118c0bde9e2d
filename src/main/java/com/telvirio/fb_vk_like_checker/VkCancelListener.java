/*
 * Handles the login dialog's button by ending VkActivity with like set to false, whichever button
 * index is reported.
 */
package com.telvirio.fb_vk_like_checker;

import android.content.DialogInterface;

class VkCancelListener implements DialogInterface.OnClickListener {
    final VkActivity activity;

    VkCancelListener(VkActivity _activity) {
        activity = _activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.finishWithLike(false);
    }

}
