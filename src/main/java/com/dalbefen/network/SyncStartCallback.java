/*
 * First stage of the saved-login sequence. On success it sets loginInProgress and starts
 * loginSaved with the refresh flag, chaining a SyncEndCallback. On error it clears both
 * loginInProgress and autoLoginDone.
 */
package com.dalbefen.network;

import com.dalbefen.network.NetworkManipulator.CodeError;

import java.util.ArrayList;

class SyncStartCallback implements ListCallback<String> {
    final NetworkManipulator manipulator;
    final boolean refresh;

    SyncStartCallback(NetworkManipulator ipt, boolean rfr) {
        manipulator = ipt;
        refresh = rfr;
    }

    @Override
    public void onSuccess(ArrayList<String> data) {
        manipulator.loginInProgress = true;
        manipulator.loginSaved(refresh, new SyncEndCallback(this));
    }

    @Override
    public void onError(CodeError error) {
        manipulator.loginInProgress = false;
        manipulator.autoLoginDone = false;
    }
}
