package app.zalnovio.state;

import kotlin.jvm.internal.Intrinsics;

/**
 * One edge of a MoveTree node: the checker's path, whether it may be played now, and the id of
 * the node it leads to.
 */
public final class CheckerMove {
    public final Move move;
    public final boolean playable;
    public final int stateId;

    public CheckerMove(Move move, boolean playable, int stateId) {
        Intrinsics.checkNotNullParameter(move, "move");
        this.move = move;
        this.playable = playable;
        this.stateId = stateId;
    }

    /** The child node's id (stateId). */
    public final int getTarget() {
        return this.stateId;
    }
}
