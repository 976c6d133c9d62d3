/*
 * Stops the state machine of the given play and ignores its play id. It behaves the same as
 * PlayAbortAction and ReceiverAbortAction, and a null match fails the parameter check.
 */
package app.game.service;

import game.session.Match;

public final class PlayFinishAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function2<Long, Match, kotlin.Unit> {

    public static final PlayFinishAction INSTANCE = new PlayFinishAction();

    @Override
    public kotlin.Unit invoke(Long o, Match o1) {
        invoke(((Number) o).longValue(), (Match) o1);
        return kotlin.Unit.INSTANCE;
    }

    public void invoke(long playId, Match p) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(p, "p");
        p.stateMachine.stop();
    }

    public PlayFinishAction() {
        super(2);
    }
}
