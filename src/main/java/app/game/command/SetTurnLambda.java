/*
 * Callback that reports a turn change to a round listener, using the concede command's isHost as
 * the new turn value.
 */
package app.game.command;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.net.command.ConcedeCommand;
import game.session.GameRound;
import game.session.GameRoundListener;

public final class SetTurnLambda extends Lambda<Unit>
        implements Function1<GameRoundListener, Unit> {

    public final ConcedeCommand command;

    public final GameRound game;

    @Override
    public Unit invoke(GameRoundListener listener) {
        // isHost is read from the stored command each time invoke runs, not captured at
        // construction.
        listener.onTurnChanged(game, command.isHost);
        return Unit.INSTANCE;
    }

    public SetTurnLambda(GameRound game, ConcedeCommand command) {
        super(1);
        this.game = game;
        this.command = command;
    }
}
