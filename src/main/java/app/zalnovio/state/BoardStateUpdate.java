package app.zalnovio.state;

import a0.r.c.j;

/**
 * Timed message carrying a full board snapshot; the timestamp is held by TimedMessage.
 */
public final class BoardStateUpdate extends TimedMessage {
    public final GameState boardState;

    public BoardStateUpdate(long timestamp, GameState gameState) {
        super(timestamp, null);

        j.e(gameState, "boardState");

        this.boardState = gameState;
    }
}
