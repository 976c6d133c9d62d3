package app.game.command;

import a0.Unit;
import a0.r.b.Function1;
import a0.r.c.Lambda;
import app.net.command.AnimatedEmojiClickListener;
import game.session.GameRound;
import game.session.GameRoundListener;
import game.session.NoTimeTurn;

/**
 * Hands the stored NoTimeTurn to onTurnEnded for the round. Only the turn and the round are kept
 * from the constructor arguments.
 */
public final class SetBoardLambda extends Lambda<Unit>
        implements Function1<GameRoundListener, Unit> {

    public final NoTimeTurn move;

    public final GameRound game;

    @Override
    public Unit invoke(GameRoundListener listener) {
        listener.onTurnEnded(game, move);
        return Unit.INSTANCE;
    }

    public SetBoardLambda(NoTimeTurn move, AnimatedEmojiClickListener listener, GameRound game) {
        super(1);
        this.move = move;
        this.game = game;
    }
}
