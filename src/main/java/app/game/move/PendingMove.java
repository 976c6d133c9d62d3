package app.game.move;

import app.zalnovio.state.Move;
import game.session.DiceRound;

/**
 * Holds a dice round together with a move; both references are final.
 */
public final class PendingMove {
    public final DiceRound game;
    public final Move move;

    public PendingMove(DiceRound bgGame, Move move2) {
        a0.r.c.j.e(bgGame, "bgGame");
        a0.r.c.j.e(move2, "move");
        this.game = bgGame;
        this.move = move2;
    }
}
