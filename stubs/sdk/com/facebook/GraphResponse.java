// Stand-in for the Facebook SDK's GraphResponse (com.facebook): carries only the error.
package com.facebook;

public final class GraphResponse {
    private final FacebookException error;

    public GraphResponse(FacebookException error) {
        this.error = error;
    }

    public FacebookException getError() {
        return error;
    }
}
