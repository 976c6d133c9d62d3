/*
 * Tracks whether a fixed timeout has passed since the last restart, measured with
 * System.currentTimeMillis.
 */
package app.ui;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class ExpiringTimer {
    public static final ExpiringTimer NONE = null;
    public long lastStartMillis;
    public long timeoutMillis;

    static {
        new SimpleDateFormat("HH:mm:ss", Locale.US);
    }

    /**
     * Until the first restart, lastStartMillis is 0, so the elapsed time is the whole epoch time.
     */
    public final boolean isExpired() {
        long tm = System.currentTimeMillis();
        long elapsed = tm - this.lastStartMillis;
        return elapsed > this.timeoutMillis;
    }

    public final ExpiringTimer restart() {
        this.lastStartMillis = System.currentTimeMillis();
        return this;
    }

    public static final long secondsToMillis(int seconds) {
        return seconds * 1000L;
    }

    public ExpiringTimer(int minutes, int seconds, long millis, int defaults) {
        // bits of defaults reset minutes (1), seconds (2) and millis (4) to zero
        if ((defaults & 1) != 0) {
            minutes = 0;
        }

        if ((defaults & 2) != 0) {
            seconds = 0;
        }

        if ((defaults & 4) != 0) {
            millis = 0L;
        }

        // Example: minutes 1, seconds 30, millis 500 and defaults 0 give (60 + 30) * 1000 + 500 =
        // 90500; defaults 4 drops the 500, giving 90000.
        long timeout = (minutes * 60 + seconds) * 1000 + millis;
        this.timeoutMillis = timeout;
    }
}
