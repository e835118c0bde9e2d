/*
 * Reads the balance after a crystal action and hands it to an IndexedCallback, together with the
 * action type fixed at construction. One listener can then tell which action a number belongs to.
 * Errors are dropped.
 */
package com.dalbefen.network;

import com.dalbefen.crystals.ConfigCrystalActions;
import com.dalbefen.network.NetworkManipulator.CodeError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports the balance after a crystal action.
 */
class CrystalActionCallback implements ResultCallback<JSONObject> {

    final NetworkManipulator manipulator;
    final IndexedCallback listener;
    final ConfigCrystalActions.ActionType actionType;

    CrystalActionCallback(NetworkManipulator ipt,
                          IndexedCallback lst,
                          ConfigCrystalActions.ActionType action) {
        manipulator = ipt;
        listener = lst;
        actionType = action;
    }

    @Override
    public void onSuccess(JSONObject result) {
        try {
            // If "balance" is missing or not an int, the exception is only printed and onItem is
            // never called.
            listener.onItem(result.getInt("balance"), actionType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(CodeError error) {
    }
}
