/*
 * One player's entry in a board snapshot, read by position. readPlayerState fills it with the
 * side's colour, tier, points and avatar id, and it always passes false for isTimedOut.
 */
package app.zalnovio.state;

import kotlin.jvm.internal.Intrinsics;
import app.model.Tier;

public final class PlayerState {

    public final boolean isReady;
    public final String username;
    public final Tier status;
    public final int points;
    public final int timeLeft;
    public final boolean isTimedOut;

    public PlayerState(boolean isReady, String username, Tier status, int points, int timeLeft, boolean isTimedOut) {
        Intrinsics.checkNotNullParameter(username, "username");
        Intrinsics.checkNotNullParameter(status, "status");

        this.isReady = isReady;
        this.username = username;
        this.status = status;
        this.points = points;
        this.timeLeft = timeLeft;
        this.isTimedOut = isTimedOut;
    }
}
