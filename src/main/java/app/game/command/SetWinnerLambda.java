/*
 * Callback that forwards the rolls-left command's sequence to a round listener's onScore for the
 * stored round.
 */
package app.game.command;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.net.command.RollsLeftCommand;
import game.session.GameRound;
import game.session.GameRoundListener;

public final class SetWinnerLambda extends Lambda<Unit>
        implements Function1<GameRoundListener, Unit> {

    public final RollsLeftCommand command;

    public final GameRound game;

    @Override
    public Unit invoke(GameRoundListener listener) {
        // sequence is read from the command when invoked, so it reflects the command at dispatch
        // time.
        listener.onScore(game, command.sequence);
        return Unit.INSTANCE;
    }

    public SetWinnerLambda(RollsLeftCommand command, GameRound game) {
        super(1);
        this.command = command;
        this.game = game;
    }
}
