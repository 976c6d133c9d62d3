/*
 * Timestamped error message whose error text must not be null; only the timestamp is exposed.
 */
package app.zalnovio.state;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorMessage extends TimedMessage {
    public ErrorMessage(long timestamp, String errorText) {
        super(timestamp, null);
        Intrinsics.checkNotNullParameter(errorText, "errorText");
    }
}
