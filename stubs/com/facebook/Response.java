// Stand-in for the Facebook SDK's Response: always a failed answer, with an error and no graph
// object.
package com.facebook;

import com.facebook.model.GraphObject;

public class Response {
    private final FacebookException error;

    Response(FacebookException error) {
        this.error = error;
    }

    /**
     * Always null: no Graph API answered.
     */
    public final GraphObject getGraphObject() {
        return null;
    }

    @Override
    public String toString() {
        return "Response{error=" + error.getMessage() + "}";
    }
}
