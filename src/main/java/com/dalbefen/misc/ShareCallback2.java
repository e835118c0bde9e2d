/*
 * Holds what a share needs: manipulator, targets, network client, token pair and a shared dialog
 * slot. Once authentication finishes, it posts a FbShareRunnable to the manipulator's handler so
 * the sharing steps run there.
 */
package com.dalbefen.misc;

import android.os.Bundle;

import com.dalbefen.network.AuthCallback;
import com.dalbefen.network.SocialNetworkManager;
import com.dalbefen.viewelements.LoadingDialog;

class ShareCallback2 implements AuthCallback {
    final IntentChooserCustomManipulator manipulator;
    final boolean postOnWall;
    final boolean postToFriends;
    final SocialNetworkManager poster;
    final String token;
    final String tokenSecret;
    /**
     * One-element array shared by reference: FbShareRunnable fills slot 0 and the result callbacks
     * hide the dialog in it.
     */
    final LoadingDialog[] progressDialogs;

    ShareCallback2(IntentChooserCustomManipulator manipulator, LoadingDialog[] progressDialogs, boolean postOnWall, boolean postToFriends, SocialNetworkManager network, String token, String tokenSecret) {
        this.manipulator = manipulator;
        this.progressDialogs = progressDialogs;
        this.postOnWall = postOnWall;
        this.postToFriends = postToFriends;
        this.poster = network;
        this.token = token;
        this.tokenSecret = tokenSecret;
    }

    @Override
    public void onAuthResult(boolean success, Bundle map) {
        // The Bundle is not passed on; only the success flag reaches FbShareRunnable.
        manipulator.handler.post(new FbShareRunnable(this, success));
    }
}
