package app.zalnovio.state;

import a0.r.c.j;
import app.model.Tier;

/**
 * One side's player data. Values are stored as given, with no range checks on points or timeLeft.
 */
public final class PlayerState {

    public final boolean isReady;
    public final String username;
    public final Tier status;
    public final int points;
    public final int timeLeft;
    public final boolean isTimedOut;

    public PlayerState(boolean isReady, String username, Tier status, int points, int timeLeft, boolean isTimedOut) {
        j.e(username, "username");
        j.e(status, "status");

        this.isReady = isReady;
        this.username = username;
        this.status = status;
        this.points = points;
        this.timeLeft = timeLeft;
        this.isTimedOut = isTimedOut;
    }
}
