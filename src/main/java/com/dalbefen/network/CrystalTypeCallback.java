/*
 * Reads the balance for one crystal type and hands it to an IndexedCallback with the type fixed at
 * construction. One listener can serve several types this way. Errors are dropped.
 */
package com.dalbefen.network;

import com.dalbefen.crystals.CrystalManipulator;
import com.dalbefen.network.NetworkManipulator.CodeError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports the balance for a crystal type.
 */
class CrystalTypeCallback implements ResultCallback<JSONObject> {

    final NetworkManipulator manipulator;
    final IndexedCallback listener;
    final CrystalManipulator.CrystalType crystalType;

    CrystalTypeCallback(NetworkManipulator ipt,
                        IndexedCallback lst,
                        CrystalManipulator.CrystalType ctype) {
        manipulator = ipt;
        listener = lst;
        crystalType = ctype;
    }

    @Override
    public void onSuccess(JSONObject result) {
        try {
            // If "balance" is missing or not an int, the exception is only printed and onItem is
            // never called.
            listener.onItem(result.getInt("balance"), crystalType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(CodeError error) {
    }
}
