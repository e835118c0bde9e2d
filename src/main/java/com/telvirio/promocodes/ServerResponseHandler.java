/*
 * Maps the server's reply to a promo activation onto PromocodeManager.ErrorType and passes it to
 * the manager's listener.
 */
package com.telvirio.promocodes;

import com.dalbefen.network.NetworkManipulator;
import com.dalbefen.network.ResultListener;

class ServerResponseHandler implements ResultListener<String> {

    final PromocodeManager manager;

    ServerResponseHandler(PromocodeManager _manager) {
        manager = _manager;
    }

    @Override
    public void onResult(String result) {
        // Only this exact reply text counts as WRONG_CODE; any other reply is treated as success
        // and passed on as the code.
        if (result.equals("Wrong promocode. Please try again")) {
            manager.listener.onResult(PromocodeManager.ErrorType.WRONG_CODE, null);
            return;
        }
        manager.listener.onResult(PromocodeManager.ErrorType.NONE, result);
    }

    @Override
    public void onError(NetworkManipulator.CodeError errorCode) {
        // Every network error code is reported the same way, as SERVER_CRASH with no code.
        manager.listener.onResult(PromocodeManager.ErrorType.SERVER_CRASH, null);
    }
}
