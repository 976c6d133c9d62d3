package app.game.command;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import game.session.GameRound;
import game.session.GameRoundListener;

/**
 * Reports a turn change whose value is the round's bottomPlayer.enabled, read when invoked rather
 * than at construction.
 */
public final class SetCurrentPlayerLambda extends Lambda<Unit>
        implements Function1<GameRoundListener, Unit> {

    public final GameRound game;

    @Override
    public Unit invoke(GameRoundListener listener) {
        listener.onTurnChanged(game, game.bottomPlayer.enabled);
        return Unit.INSTANCE;
    }

    public SetCurrentPlayerLambda(GameRound game) {
        super(1);
        this.game = game;
    }
}
