/*
 * Immutable clock window given by start and end times, plus a timebank length in seconds.
 */
package app.zalnovio.state;

public final class GameClock {
    public final long startTime;
    public final long endTime;
    public final long timebankSeconds;

    public GameClock(long startTime, long endTime, long timebankSeconds) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.timebankSeconds = timebankSeconds;
    }

    public static final Companion Companion = new Companion(null);
    /**
     * Shared instance with start -1 and end and timebank 0; the fields are final, so reusing it is
     * fine.
     */
    public static final GameClock DEFAULT = new GameClock(-1, 0, 0);

    public static final class Companion {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
        }
    }
}
