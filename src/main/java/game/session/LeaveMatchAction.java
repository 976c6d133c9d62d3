/*
 * Leaves a match when invoked; each match builds its state machine with this action. It first
 * compares the match with the one the play service holds under the same id. For the current round,
 * a disconnected match is disposed, and any other match sends an accept request once and moves to
 * LEAVING. A stale round is simply disposed.
 */
package game.session;

import app.platform.android.di.AppComponents;
import app.game.service.PlayService;

import game.net.outbound.AcceptRequest;

public final class LeaveMatchAction extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function0 {
    public LeaveMatchAction(Match matchPending) {
        super(0, matchPending, Match.class, "leave", "leave()V", 0);
    }

    @Override
    public kotlin.Unit invoke() {
        Match matchPending = (Match) this.receiver;
        Match.MatchState disposed = Match.MatchState.DISPOSED;
        PlayService registry = AppComponents.of(matchPending.getMatch().context).getPlayService();
        long id = matchPending.matchId;
        Match current = registry.plays.find(id);
        // A different round under the same id means this one is stale: only dispose it.
        if (current == null || current.getMatch().turnNumber == matchPending.getMatch().turnNumber) {
            Match.MatchState state = matchPending.state;
            // A disconnected match is disposed without sending anything.
            if (state == Match.MatchState.DISCONNECTED) {
                matchPending.setState(disposed);
            } else if (!kotlin.collections.ArraysKt.contains(new Match.MatchState[]{Match.MatchState.LEAVING, disposed}, state)) {
                AppComponents.of(matchPending.getMatch().context).connection().send(new AcceptRequest(matchPending.matchId));
                matchPending.setState(Match.MatchState.LEAVING);
            }
        } else {
            matchPending.setState(disposed);
        }
        return kotlin.Unit.INSTANCE;
    }
}
