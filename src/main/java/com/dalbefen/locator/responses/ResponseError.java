/*
 * Links an error back to the response that owns it; the error code itself is not stored.
 */
package com.dalbefen.locator.responses;

import com.dalbefen.network.NetworkManipulator;

public class ResponseError {
    final Response2 response;

    public ResponseError(Response2 response, NetworkManipulator.CodeError error) {
        this.response = response;
    }
}
