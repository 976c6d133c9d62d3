/*
 * Stops the state machine of one play. PlayService.complete applies the shared INSTANCE to every
 * entry of its plays map. The play id is ignored, and a null match fails the parameter check.
 */
package app.game.service;

import game.session.Match;

public final class PlayAbortAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function2<Long, Match, kotlin.Unit> {

    public static final PlayAbortAction INSTANCE = new PlayAbortAction();

    @Override
    public kotlin.Unit invoke(Long o, Match o1) {
        invoke(((Number) o).longValue(), (Match) o1);
        return kotlin.Unit.INSTANCE;
    }

    public void invoke(long playId, Match p) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(p, "play");
        p.stateMachine.stop();
    }

    public PlayAbortAction() {
        super(2);
    }
}
