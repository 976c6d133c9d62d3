/*
 * One turn's dice and legal-move tree, plus the ids of nodes already walked; readTurnMoveState
 * passes an empty id array for a fresh turn. It puts the no-moves flag into isDoubleDone and the
 * must-confirm flag into isMoveDone, in the order it reads them.
 */
package app.zalnovio.state;

import kotlin.jvm.internal.Intrinsics;
import app.chat.DicePair;

public final class TurnMoveState {

    public final DicePair diceState;
    public final MoveTree moveTree;
    public final int[] doneStates;
    public final boolean isDoubleDone;
    public final boolean isMoveDone;

    public TurnMoveState(DicePair diceState, MoveTree moveTree, int[] doneStates, boolean isDoubleDone, boolean isMoveDone) {
        Intrinsics.checkNotNullParameter(diceState, "diceState");
        Intrinsics.checkNotNullParameter(moveTree, "moveTree");
        Intrinsics.checkNotNullParameter(doneStates, "doneStates");

        this.diceState = diceState;
        this.moveTree = moveTree;
        this.doneStates = doneStates;
        this.isDoubleDone = isDoubleDone;
        this.isMoveDone = isMoveDone;
    }
}
