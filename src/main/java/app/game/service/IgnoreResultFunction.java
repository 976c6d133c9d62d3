/*
 * A one-argument function that accepts a Match and discards it, returning Unit. The shared
 * INSTANCE serves wherever a callback needs no handling.
 */
package app.game.service;

import game.session.Match;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IgnoreResultFunction extends Lambda<Unit> implements Function1<Match, Unit> {
    public static final IgnoreResultFunction INSTANCE = new IgnoreResultFunction();

    public IgnoreResultFunction() {
        super(1);
    }

    @Override
    public Unit invoke(Match match) {
        return Unit.INSTANCE;
    }
}
