package app.zalnovio.state;

import a0.r.c.j;
import app.chat.DicePair;

/**
 * Dice, legal-move tree and done-state indices for the current turn. The doneStates array is
 * stored by reference.
 */
public final class TurnMoveState {

    public final DicePair diceState;
    public final MoveTree moveTree;
    public final int[] doneStates;
    public final boolean isDoubleDone;
    public final boolean isMoveDone;

    public TurnMoveState(DicePair diceState, MoveTree moveTree, int[] doneStates, boolean isDoubleDone, boolean isMoveDone) {
        j.e(diceState, "diceState");
        j.e(moveTree, "moveTree");
        j.e(doneStates, "doneStates");

        this.diceState = diceState;
        this.moveTree = moveTree;
        this.doneStates = doneStates;
        this.isDoubleDone = isDoubleDone;
        this.isMoveDone = isMoveDone;
    }
}
