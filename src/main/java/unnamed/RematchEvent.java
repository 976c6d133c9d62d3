package unnamed;

import game.session.Match;
import game.session.MatchListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Rematch "yes" answer event (RematchResponse, -109), with the match status as read at invoke time.
 * Kind 0: our yes was accepted. Kind 1: our request failed. Kind 2: the opponent said yes.
 */
public final class RematchEvent extends Lambda<Unit> implements Function1<MatchListener, Unit> {
    public final int kind;
    public final Match match;

    public RematchEvent(int kind, Match match) {
        super(1);
        this.kind = kind;
        this.match = match;
    }

    @Override
    public Unit invoke(MatchListener listener) {
        if (kind == 0) {
            listener.onRematchAccepted(match.settings);
        } else if (kind == 1) {
            listener.onFailed(match.settings);
        } else {
            listener.onOpponentYes(match.settings);
        }
        return Unit.INSTANCE;
    }
}
