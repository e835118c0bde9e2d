/*
 * Second stage of the saved-login sequence. Whatever the outcome, it clears autoLoginDone on the
 * manipulator reached through its parent, and only on success does it call flushPending.
 */
package com.dalbefen.network;

import com.dalbefen.network.NetworkManipulator.CodeError;

import java.util.ArrayList;

class SyncEndCallback implements ListCallback<String> {
    final SyncStartCallback parent;

    SyncEndCallback(SyncStartCallback intParent) {
        parent = intParent;
    }

    @Override
    public void onSuccess(ArrayList<String> data) {
        parent.manipulator.autoLoginDone = false;
        parent.manipulator.flushPending();
    }

    @Override
    public void onError(CodeError error) {
        parent.manipulator.autoLoginDone = false;
    }
}
