/*
 * Turns a CodeError into a toast by throwing and catching a NetworkCallbackException. The
 * no-network code maps to a string resource, and every other code maps to a fixed server-problem
 * text.
 */
package com.dalbefen.network;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.ralvano.R;
import com.dalbefen.network.NetworkManipulator.CodeError;

/**
 * Show error from {@link CodeError}.
 */
public class NetworkErrorHandler {

    /**
     * This method never returns normally; every input ends in an exception. showErrorToast reads
     * the message from the caught exception.
     */
    public static void checkError(CodeError code) throws NetworkCallbackException {
        if (code.equals(CodeError.NETWORK_NOT_AVAILABLE)) {
            throw new NetworkCallbackException(R.string.internet_not_available);
        }
        throw new NetworkCallbackException("common server problem");
    }

    /**
     * Convenience form with no click listener; the toast is the only effect.
     */
    public static void showError(CodeError errorCode, Context ctx) {
        showErrorToast(errorCode, ctx, null);
    }

    public static void showErrorToast(CodeError errorCode, final Context ctx,
                                      DialogInterface.OnClickListener listener) {
        try {
            checkError(errorCode);
        } catch (NetworkCallbackException e) {
            Toast.makeText(ctx, e.resolveMessage(ctx), Toast.LENGTH_SHORT).show();
        }

    }

}
