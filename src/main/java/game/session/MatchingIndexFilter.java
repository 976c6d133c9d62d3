/*
 * Predicate that keeps a CheckerMove whose move starts at the given point; MoveTurn.collectIndices
 * pairs it with IndexMapper, so an index of 8 yields every destination reachable from point 8.
 */
package game.session;

import app.zalnovio.state.CheckerMove;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MatchingIndexFilter extends Lambda<Boolean> implements Function1<CheckerMove, Boolean> {
    public final int index;

    public MatchingIndexFilter(int index) {
        super(1);
        this.index = index;
    }

    @Override
    public Boolean invoke(CheckerMove it) {
        Intrinsics.checkNotNullParameter(it, "it");
        boolean matches = it.move.firstLocation().point == index;
        return matches;
    }
}
