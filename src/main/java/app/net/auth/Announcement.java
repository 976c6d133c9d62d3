/*
 * Immutable value holding a timestamp, a text and an action URL; the constructor rejects a null
 * text or a null URL.
 */
package app.net.auth;

import kotlin.jvm.internal.Intrinsics;

public final class Announcement {
    public final String actionUrl;
    public final String text;
    public final long timestamp;

    public Announcement(long timestamp, String text, String actionUrl) {
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(actionUrl, "actionUrl");
        this.timestamp = timestamp;
        this.text = text;
        this.actionUrl = actionUrl;
    }

    /**
     * Returns Object's default representation.
     */
    @Override
    public String toString() {
        return super.toString();
    }
}
