package unnamed;

import game.session.Match;
import game.session.MatchListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Match end event (MatchStartCommand, -111), with the match status as read at invoke time.
 * Kind 0: a rematch is offered. Kind 1: the match ended with no rematch.
 */
public final class MatchEvent extends Lambda<Unit> implements Function1<MatchListener, Unit> {
    public final int kind;
    public final Match match;

    public MatchEvent(int kind, Match match) {
        super(1);
        this.kind = kind;
        this.match = match;
    }

    @Override
    public Unit invoke(MatchListener listener) {
        if (kind == 0) {
            listener.onRematchRequested(match.settings);
        } else {
            listener.onNoRematch(match.settings);
        }
        return Unit.INSTANCE;
    }
}
