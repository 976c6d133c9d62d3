/*
 * A notification payload that adds its text, with toString giving (text, url, timestamp). The
 * action argument becomes the inherited url, and it is mirrored into an extra field, as the
 * timestamp is.
 */
package app.notify;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationMessage extends NotificationPayload {
    public final CharSequence text;
    // The names NotificationPacket reads the url and the timestamp by.
    public final String actionUrl;
    public final long timerId;

    public NotificationMessage(long id, long timestamp, String action, CharSequence charSequence) {
        // The superclass takes url before timestamp, the reverse of this constructor's parameter
        // order.
        super(id, action, timestamp, null);
        Intrinsics.checkNotNullParameter(action, "action");
        Intrinsics.checkNotNullParameter(charSequence, "text");
        this.text = charSequence;
        this.actionUrl = this.url;
        this.timerId = this.timestamp;
    }

    @Override
    public String toString() {
        return new StringBuilder().append('(').append(this.text).append(", ").append(this.url).append(", ").append(this.timestamp).append(')').toString();
    }
}
