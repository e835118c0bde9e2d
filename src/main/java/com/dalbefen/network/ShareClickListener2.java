package com.dalbefen.network;

import android.view.View;

/**
 * Handles a click on the VK button.
 */
class ShareClickListener2 implements View.OnClickListener {
    final BrushSetAdapter handler;

    ShareClickListener2(BrushSetAdapter inHandler) {
        handler = inHandler;
    }

    /**
     * Every click passes the fixed "vk" key to the adapter's social login.
     */
    @Override
    public void onClick(View v) {
        handler.openSocialLogin("vk");
    }
}
