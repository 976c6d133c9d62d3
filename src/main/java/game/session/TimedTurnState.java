/*
 * A turn state that adds a timed flag, taken from the first constructor argument, next to the turn
 * time kept by TurnState.
 */
package game.session;

import app.zalnovio.state.TurnTime;

public final class TimedTurnState extends TurnState {
    public final boolean timed;

    public TimedTurnState(boolean shouldHandleMove, boolean hadTimeout, TurnTime playerTurnInfo) {
        super(playerTurnInfo, null);
        this.timed = shouldHandleMove;
    }

    public final boolean isTimed() {
        return this.timed;
    }
}
