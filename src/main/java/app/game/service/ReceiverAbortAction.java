/*
 * Stops one play's state machine; PlayService's disposeReceiver applies the shared INSTANCE to
 * every entry when its broadcast arrives. The match stays in the map, and a null match fails the
 * parameter check.
 */
package app.game.service;

import game.session.Match;

public final class ReceiverAbortAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function2<Long, Match, kotlin.Unit>
{
    public static final ReceiverAbortAction INSTANCE = new ReceiverAbortAction();

    @Override
    public kotlin.Unit invoke(Long o, Match o1) {
        invoke(((Number) o).longValue(), (Match) o1);
        return kotlin.Unit.INSTANCE;
    }

    public void invoke(long playId, Match p) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(p, "play");
        p.stateMachine.stop();
    }

    public ReceiverAbortAction() {
        super(2);
    }
}
