/*
 * Callback that tells a match listener a rematch was canceled, passing the stored match's
 * settings.
 */
package app.game.command;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import game.session.Match;
import game.session.MatchListener;

public final class SetEndLambda extends Lambda<Unit>
        implements Function1<MatchListener, Unit> {

    public final Match state;

    @Override
    public Unit invoke(MatchListener listener) {
        // settings is read at invoke time, so it reflects the match as it is then.
        listener.onRematchCanceled(state.settings);
        return Unit.INSTANCE;
    }

    public SetEndLambda(Match state) {
        super(1);
        this.state = state;
    }
}
