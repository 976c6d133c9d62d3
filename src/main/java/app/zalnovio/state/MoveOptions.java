package app.zalnovio.state;

import kotlin.jvm.internal.Intrinsics;

/**
 * One node of a MoveTree, looked up by index through MoveTree.findState.
 */
public final class MoveOptions {
    public final int index;
    public final int face1;
    public final int face2;
    public final CheckerMove[] possibleMoves;

    public MoveOptions(int index, int count, int moveId, CheckerMove[] possibleMoves) {
        Intrinsics.checkNotNullParameter(possibleMoves, "possibleMoves");
        this.index = index;
        this.face1 = count;
        this.face2 = moveId;
        this.possibleMoves = possibleMoves;
    }

    /** The first die's uses left after this node (face1). */
    public final int getFirstDie() {
        return this.face1;
    }

    /** The second die's uses left after this node (face2). */
    public final int getSecondDie() {
        return this.face2;
    }
}
