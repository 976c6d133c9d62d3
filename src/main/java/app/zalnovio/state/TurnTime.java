/*
 * Turn clock as device-clock instants plus timebank seconds. readTurnTime derives the instants:
 * with a total of 30000 ms and 12000 ms left, read at time now, the end is now + 12000 and the
 * start is now - 18000.
 */
package app.zalnovio.state;

public final class TurnTime {

    public final long startTime;
    public final long endTime;
    public final int timebankSeconds;
    public final int timebankSecondsLeft;

    public TurnTime(long startTime, long endTime, int timebankSeconds, int timebankSecondsLeft) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.timebankSeconds = timebankSeconds;
        this.timebankSecondsLeft = timebankSecondsLeft;
    }

    @Override
    public String toString() {
        return "(startTime=" + this.startTime + ", endTime=" + this.endTime + ", timebankSeconds=" + this.timebankSeconds + ", timebankSecondsLeft=" + this.timebankSecondsLeft + ')';
    }

    /**
     * Returns startTime, the turn's start instant; getLeft likewise returns endTime, the end
     * instant.
     */
    public final long getTotal() {
        return this.startTime;
    }

    public final long getLeft() {
        return this.endTime;
    }

    public final int getReserveTotal() {
        return this.timebankSeconds;
    }

    public final int getReserveLeft() {
        return this.timebankSecondsLeft;
    }
}
