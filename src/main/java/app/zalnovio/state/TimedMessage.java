/*
 * Base for messages that carry a single timestamp, shared by its subclasses.
 */
package app.zalnovio.state;

public abstract class TimedMessage {
    public final long timestamp;

    public TimedMessage(long timestamp, kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
        this.timestamp = timestamp;
    }
}
