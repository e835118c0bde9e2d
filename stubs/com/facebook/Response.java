// Stand-in for the Facebook SDK's Response: always a failed answer, with an error and no graph
// object.
package com.facebook;

import com.facebook.model.GraphObject;

public class Response {
    private final FacebookRequestError error;

    Response(FacebookRequestError error) {
        this.error = error;
    }

    /**
     * Never null here: no Graph API answered.
     */
    public final FacebookRequestError getError() {
        return error;
    }

    /**
     * Always null: no Graph API answered.
     */
    public final GraphObject getGraphObject() {
        return null;
    }

    @Override
    public String toString() {
        return "Response{error=" + error.getErrorMessage() + "}";
    }
}
