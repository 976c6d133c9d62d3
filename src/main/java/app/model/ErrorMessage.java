/*
 * Immutable failure flag plus a message text; ErrorPacket fills it from the payload.
 */
package app.model;

import org.jetbrains.annotations.NotNull;

public final class ErrorMessage {
    public final boolean failed;
    @NotNull public final String userMessage;

    public ErrorMessage(boolean failed, @NotNull String userMessage) {
        this.failed = failed;
        this.userMessage = userMessage;
    }
}
