/*
 * A timestamped message that carries one whole game state snapshot, which must not be null.
 */
package app.zalnovio.state;

import kotlin.jvm.internal.Intrinsics;

public final class BoardStateUpdate extends TimedMessage {
    public final GameState boardState;

    public BoardStateUpdate(long timestamp, GameState gameState) {
        super(timestamp, null);

        Intrinsics.checkNotNullParameter(gameState, "boardState");

        this.boardState = gameState;
    }
}
