/*
 * Callback that reports a turn change to a round listener, using the turn-state command's isReady
 * as the new turn value.
 */
package app.game.command;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.net.command.TurnStateCommand;
import game.session.GameRound;
import game.session.GameRoundListener;

public final class SetPlayerLambda extends Lambda<Unit>
        implements Function1<GameRoundListener, Unit> {

    public final TurnStateCommand command;

    public final GameRound game;

    @Override
    public Unit invoke(GameRoundListener listener) {
        // isReady is read from the stored command each time invoke runs, not captured at
        // construction.
        listener.onTurnChanged(game, command.isReady);
        return Unit.INSTANCE;
    }

    public SetPlayerLambda(GameRound game, TurnStateCommand command) {
        super(1);
        this.game = game;
        this.command = command;
    }
}
