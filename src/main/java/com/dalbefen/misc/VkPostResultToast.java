/*
 * Shows a short toast telling whether the album upload in SharePostRunnable succeeded. The
 * resource id is passed straight to makeText, which looks up the text.
 */
package com.dalbefen.misc;

import android.widget.Toast;

import com.dalbefen.StringResources;

class VkPostResultToast implements Runnable {
    final boolean success;
    final SharePostRunnable outer;

    VkPostResultToast(SharePostRunnable outer, boolean success) {
        this.outer = outer;
        this.success = success;
    }

    @Override
    public void run() {
        Toast.makeText(outer.owner.manipulator.activity, success ? StringResources.vk_successful_post_me :
                StringResources.vk_unsuccessful_post_me, Toast.LENGTH_SHORT).show();
    }
}
