/*
 * Immutable pair of response headers, kept as a StrictMap from name to value, and the response
 * content block; it only holds the references and parses nothing.
 */
package app.model;

import app.graphics.ContentBlock;
import app.ui.StrictMap;

import org.jetbrains.annotations.NotNull;

public final class HttpResult {
    @NotNull public final StrictMap<String, String> headers;
    @NotNull public final ContentBlock response;

    public HttpResult(@NotNull StrictMap<String, String> headers, @NotNull ContentBlock response) {
        this.headers = headers;
        this.response = response;
    }

    @Override public String toString() {
        return super.toString();
    }
}
