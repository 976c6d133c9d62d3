package app.game.command;

import a0.Unit;
import a0.r.b.Function1;
import a0.r.c.Lambda;
import game.session.GameRound;
import game.session.GameRoundListener;

/**
 * Reports a turn change whose value is the round's opponentTimer.enabled, read when invoked rather
 * than at construction.
 */
public final class SetCurrentPlayerLambda extends Lambda<Unit>
        implements Function1<GameRoundListener, Unit> {

    public final GameRound game;

    @Override
    public Unit invoke(GameRoundListener listener) {
        listener.onTurnChanged(game, game.opponentTimer.enabled);
        return Unit.INSTANCE;
    }

    public SetCurrentPlayerLambda(GameRound game) {
        super(1);
        this.game = game;
    }
}
