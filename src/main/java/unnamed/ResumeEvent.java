package unnamed;

import game.session.Match;
import game.session.MatchListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Rematch "no" answer event (DeclineRematchCommand, -108), with the match status as read at invoke
 * time. Kind 0: our no was accepted. Kind 1: the opponent said no.
 */
public final class ResumeEvent extends Lambda<Unit> implements Function1<MatchListener, Unit> {
    public final int kind;
    public final Match match;

    public ResumeEvent(int kind, Match match) {
        super(1);
        this.kind = kind;
        this.match = match;
    }

    @Override
    public Unit invoke(MatchListener listener) {
        if (kind == 0) {
            listener.onRematchDeclined(match.settings);
        } else {
            listener.onOpponentNo(match.settings);
        }
        return Unit.INSTANCE;
    }
}
