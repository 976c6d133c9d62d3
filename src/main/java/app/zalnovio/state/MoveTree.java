/*
 * Flat array of move-tree nodes looked up by id; treeId holds the root node's id as
 * readTurnMoveState passes it, and edges name their target nodes by id.
 */
package app.zalnovio.state;

import kotlin.jvm.internal.Intrinsics;
import java.util.NoSuchElementException;

public final class MoveTree {

    public final int treeId;
    public final MoveOptions[] states;

    public MoveTree(int treeId, MoveOptions[] states) {
        Intrinsics.checkNotNullParameter(states, "states");
        this.treeId = treeId;
        this.states = states;
    }

    /**
     * Linear scan that returns the first node whose index matches; it throws
     * NoSuchElementException when none does, for example on an empty array.
     */
    public final MoveOptions findState(int index) {
        for (MoveOptions options : this.states) {
            if (options.index == index) {
                return options;
            }
        }
        throw new NoSuchElementException("Array contains no element matching the predicate.");
    }

    public static final Companion Companion = new Companion(null);

    /**
     * A lone root with id 0, zero uses and no edges: a tree with no moves.
     */
    public static final MoveTree DEFAULT = new MoveTree(0, new MoveOptions[] { new MoveOptions(0, 0, 0, new CheckerMove[0] )});

    public static final class Companion {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
        }
    }
}
