/*
 * A single shared function that maps a CheckerMove to the point of its move's last location;
 * MoveTurn.collectIndices uses it to turn matching moves into destination points.
 */
package game.session;

import app.zalnovio.state.CheckerMove;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class IndexMapper extends Lambda<Integer> implements Function1<CheckerMove, Integer> {
    public final static IndexMapper instance = new IndexMapper();

    public IndexMapper() {
        super(1);
    }

    @Override
    public Integer invoke(CheckerMove it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.move.lastLocation().point;
    }
}
