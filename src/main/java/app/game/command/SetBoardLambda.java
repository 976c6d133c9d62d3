/*
 * Callback that reports a finished turn to a round listener: invoke hands the stored round and
 * NoTimeTurn to onTurnEnded.
 */
package app.game.command;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.net.command.TurnTimeCommand;
import game.session.GameRound;
import game.session.GameRoundListener;
import game.session.NoTimeTurn;

public final class SetBoardLambda extends Lambda<Unit>
        implements Function1<GameRoundListener, Unit> {

    public final NoTimeTurn move;

    public final GameRound game;

    @Override
    public Unit invoke(GameRoundListener listener) {
        listener.onTurnEnded(game, move);
        return Unit.INSTANCE;
    }

    public SetBoardLambda(NoTimeTurn move, TurnTimeCommand listener, GameRound game) {
        // The arity of one matches the single listener argument that Function1 takes.
        super(1);
        this.move = move;
        this.game = game;
    }
}
