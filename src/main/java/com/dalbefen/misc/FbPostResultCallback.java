/*
 * Finishes the wall post: it hides the shared loader in slot 0 and toasts a success or failure
 * message chosen by the Boolean result.
 */
package com.dalbefen.misc;

import android.widget.Toast;

import com.dalbefen.StringResources;
import com.dalbefen.network.ResultCallback2;

class FbPostResultCallback implements ResultCallback2<Boolean> {
    final FbShareRunnable outer;

    FbPostResultCallback(FbShareRunnable r) {
        outer = r;
    }

    @Override
    public void onResult(Boolean success) {
        outer.outer.progressDialogs[0].hideLoader();
        // A null Boolean would throw here when it is unboxed.
        Toast.makeText(outer.outer.manipulator.activity, outer.outer.manipulator.activity.getResources().getString(success ? StringResources.fb_successful_post_me :
                StringResources.fb_unsuccessful_post_me), Toast.LENGTH_SHORT).show();
    }
}
