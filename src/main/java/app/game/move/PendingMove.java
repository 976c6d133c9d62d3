/*
 * Pairs a dice round with one move; both are checked for null and fixed at construction.
 */
package app.game.move;

import app.zalnovio.state.Move;
import game.session.DiceRound;

public final class PendingMove {
    public final DiceRound game;
    public final Move move;

    public PendingMove(DiceRound bgGame, Move move2) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bgGame, "bgGame");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(move2, "move");
        this.game = bgGame;
        this.move = move2;
    }
}
