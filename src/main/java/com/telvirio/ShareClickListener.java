/*
 * Starts a social login through the adapter when the device is online; otherwise it shows a short
 * toast saying the internet is not available.
 */
package com.telvirio;

import android.view.View;
import android.widget.Toast;

import com.ralvano.R;
import com.dalbefen.misc.MiscUtils;

class ShareClickListener implements View.OnClickListener
{
    final SilkPackAdapter fragment;

    ShareClickListener(SilkPackAdapter fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (MiscUtils.isOnline(this.fragment.context)) {
            this.fragment.openSocialLogin("vk");
            // Returning here means the toast is shown only on the offline path.
            return;
        }
        Toast.makeText(this.fragment.context, this.fragment.context.getString(R.string.internet_not_available), Toast.LENGTH_SHORT).show();
    }
}
