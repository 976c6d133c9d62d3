/*
 * Callback that reports a match's current round and that round's phase to a round listener's
 * onPhaseChanged.
 */
package app.game.command;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import game.session.GameRoundListener;
import game.session.Match;

public final class UpdateBoardLambda extends Lambda<Unit>
        implements Function1<GameRoundListener, Unit> {

    public final Match state;

    @Override
    public Unit invoke(GameRoundListener listener) {
        // getMatch is called twice at invoke time, and both calls supply the round and its phase.
        listener.onPhaseChanged(state.getMatch(), state.getMatch().phase);
        return Unit.INSTANCE;
    }

    public UpdateBoardLambda(Match state) {
        super(1);
        this.state = state;
    }
}
