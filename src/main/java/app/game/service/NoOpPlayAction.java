/*
 * A shared Match callback that ignores its argument and returns Unit. It fits places that need a
 * callback but have nothing to do.
 */
package app.game.service;

import game.session.Match;

public final class NoOpPlayAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<Match, kotlin.Unit> {

    public static final NoOpPlayAction INSTANCE = new NoOpPlayAction();

    @Override
    public kotlin.Unit invoke(Match o) {
        run(o);
        return kotlin.Unit.INSTANCE;
    }

    public void run(Match it) {
    }

    public NoOpPlayAction() {
        super(1);
    }
}
