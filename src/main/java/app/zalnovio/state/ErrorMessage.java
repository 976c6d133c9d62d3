package app.zalnovio.state;

import a0.r.c.j;

/**
 * Timed error message; errorText goes through j.e after super runs.
 */
public final class ErrorMessage extends TimedMessage {
    public ErrorMessage(long timestamp, String errorText) {
        super(timestamp, null);
        j.e(errorText, "errorText");
    }
}
