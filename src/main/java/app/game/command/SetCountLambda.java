package app.game.command;

import a0.Unit;
import a0.r.b.Function1;
import a0.r.c.Lambda;
import app.net.command.ResumeCommand;
import game.session.GameRound;
import game.session.GameRoundListener;

/**
 * Forwards the resume command's fromHost flag to onFlags with false as the third argument.
 * SetFlagLambda passes true there.
 */
public final class SetCountLambda extends Lambda<Unit>
        implements Function1<GameRoundListener, Unit> {

    public final ResumeCommand command;

    public final GameRound game;

    @Override
    public Unit invoke(GameRoundListener listener) {
        listener.onFlags(game, command.fromHost, false);
        return Unit.INSTANCE;
    }

    public SetCountLambda(ResumeCommand command, GameRound game) {
        super(1);
        this.command = command;
        this.game = game;
    }
}
