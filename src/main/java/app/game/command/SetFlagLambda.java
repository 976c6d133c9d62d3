/*
 * Callback that reports flags to a round listener: invoke passes the cube offer's isWhite with a
 * fixed true as the last argument.
 */
package app.game.command;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.net.command.CubeOfferCommand;
import game.session.GameRound;
import game.session.GameRoundListener;

public final class SetFlagLambda extends Lambda<Unit>
        implements Function1<GameRoundListener, Unit> {

    public final CubeOfferCommand command;

    public final GameRound game;

    @Override
    public Unit invoke(GameRoundListener listener) {
        // isWhite is read when invoked, so a change to the command after construction would show
        // here.
        listener.onFlags(game, command.isWhite, true);
        return Unit.INSTANCE;
    }

    public SetFlagLambda(CubeOfferCommand command, GameRound game) {
        super(1);
        this.command = command;
        this.game = game;
    }
}
