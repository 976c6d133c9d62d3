/*
 * Callback that reports flags to a round listener: invoke passes the resume command's fromHost
 * with a fixed false as the last argument.
 */
package app.game.command;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.net.command.ResumeCommand;
import game.session.GameRound;
import game.session.GameRoundListener;

public final class SetCountLambda extends Lambda<Unit>
        implements Function1<GameRoundListener, Unit> {

    public final ResumeCommand command;

    public final GameRound game;

    @Override
    public Unit invoke(GameRoundListener listener) {
        // fromHost is read from the command when invoked, not captured at construction.
        listener.onFlags(game, command.fromHost, false);
        return Unit.INSTANCE;
    }

    public SetCountLambda(ResumeCommand command, GameRound game) {
        super(1);
        this.command = command;
        this.game = game;
    }
}
