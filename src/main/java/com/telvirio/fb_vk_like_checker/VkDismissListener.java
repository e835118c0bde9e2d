/*
 * Ends VkActivity with like false whenever the login dialog is dismissed, unless VkLoginClient has
 * removed this listener first.
 */
package com.telvirio.fb_vk_like_checker;

import android.content.DialogInterface;

class VkDismissListener implements DialogInterface.OnDismissListener {

    final VkActivity activity;

    VkDismissListener(VkActivity _activity) {
        activity = _activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.finishWithLike(false);
    }
}
