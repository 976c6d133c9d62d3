/*
 * Applies one Step at a time to an array of point stacks, writing back StackState values from
 * decrement, increment or a new one-checker stack. The source status picks the branch first and
 * the destination status second. Those branches cover a checker leaving the board, being kicked,
 * moving between points, re-entering from the kicked state or coming back from done. Point p lives
 * at index p - 1. GameRound passes the board's own checker array here, and DiceRound reads it for
 * its totals, so each change is visible to both.
 */
package game.session;

import app.zalnovio.state.CheckerLocation;
import app.zalnovio.state.Color2;
import app.zalnovio.state.StackState;
import app.zalnovio.state.Step;

import kotlin.jvm.internal.Intrinsics;

/**
 * Управляет состоянием стопок во время игры в нарды, обрабатывая расстановку шашек
 * </p>
 *
 * Класс применяет перемещения (move), отслеживает изменения в стопках и обновляет их состояние
 * </p>
 *
 * @property stacks массив стопок
 * */
public final class DiceStackUpdater {

    /**
     * Indexed by point minus one; applyMove stores its results back into this array.
     */
    public final StackState[] stacks;

    public DiceStackUpdater(StackState[] stacks) {
        Intrinsics.checkNotNullParameter(stacks, "stacks");
        this.stacks = stacks;
    }

    /**
     * Применяет ход к стопкам, обновляя их состояние
     * */
    public final void applyMove(Step moveStep) {
        Intrinsics.checkNotNullParameter(moveStep, "moveStep");
        StackState currentStack;
        // A source or destination status other than the listed cases matches no branch and leaves
        // the stacks unchanged.
        switch (moveStep.from.status) {
            case IN_GAME:
                switch (moveStep.to.status) {
                    case DONE:
                        // Check state
                        boolean fromValid = moveStep.from.status == CheckerLocation.CheckerStatus.IN_GAME;
                        if (!fromValid) {
                            throw new IllegalArgumentException("Failed requirement.".toString());
                        }
                        CheckerLocation it = moveStep.to;
                        boolean toValid = it.status == CheckerLocation.CheckerStatus.DONE;
                        if (!toValid) {
                            throw new IllegalArgumentException("Failed requirement.".toString());
                        }
                        StackState prevStack = stacks[moveStep.from.point - 1];
                        // The chained == parses as (type == WHITE) == from.white, so the point
                        // must be non-empty and its colour must match the step's white flag; e.g.
                        // a white step from a black stack throws.
                        if ((!(prevStack.count > 0 && prevStack.type == Color2.WHITE == moveStep.from.white))) {
                            throw new IllegalArgumentException("Failed requirement.".toString());
                        }
                        stacks[moveStep.from.point - 1] = prevStack.decrement();
                        break;
                    // Unlike the DONE branch, this one checks only that the source point is
                    // non-empty, not its colour.
                    case KICKED:
                        // Check state
                        fromValid = moveStep.from.status == CheckerLocation.CheckerStatus.IN_GAME;
                        if (!fromValid) {
                            throw new IllegalArgumentException("Failed requirement.".toString());
                        }
                        it = moveStep.to;
                        toValid = it.status == CheckerLocation.CheckerStatus.KICKED;
                        if (!toValid) {
                            throw new IllegalArgumentException("Failed requirement.".toString());
                        }
                        currentStack = stacks[moveStep.from.point - 1];
                        if (!(currentStack.count > 0)) {
                            throw new IllegalArgumentException("Failed requirement.".toString());
                        }
                        stacks[moveStep.from.point - 1] = currentStack.decrement();
                        break;
                    case IN_GAME:
                        // Check state
                        fromValid = moveStep.from.status == CheckerLocation.CheckerStatus.IN_GAME;
                        if (!fromValid) {
                            throw new IllegalArgumentException("Failed requirement.".toString());
                        }
                        it = moveStep.to;
                        toValid = it.status == CheckerLocation.CheckerStatus.IN_GAME;
                        if (!toValid) {
                            throw new IllegalArgumentException("Failed requirement.".toString());
                        }
                        StackState originStack = stacks[moveStep.from.point - 1];
                        currentStack = stacks[moveStep.to.point - 1];

                        // The destination must be empty or already hold the origin's colour; a
                        // mismatch throws IllegalStateException rather than
                        // IllegalArgumentException.
                        if (!(currentStack.isEmpty() || currentStack.type == originStack.type)) {
                            throw new IllegalStateException("Check failed.".toString());
                        }
                        stacks[moveStep.from.point - 1] = originStack.decrement();
                        // An empty destination gets a fresh stack of the origin's colour with one
                        // checker; otherwise its count grows by one.
                        stacks[moveStep.to.point - 1] = currentStack.isEmpty() ? new StackState(originStack.type, 1) : currentStack.increment();
                        return;
                }
                break;
            // Re-entry from the kicked state: nothing is removed from any point, and only the
            // destination stack changes.
            case KICKED:
                // Check state
                boolean toInGame = moveStep.to.status == CheckerLocation.CheckerStatus.IN_GAME;
                if (!toInGame) {
                    throw new IllegalArgumentException("Failed requirement.".toString());
                }
                CheckerLocation source = moveStep.from;
                boolean fromKicked = source.status == CheckerLocation.CheckerStatus.KICKED;
                if (!fromKicked) {
                    throw new IllegalArgumentException("Failed requirement.".toString());
                }
                StackState targetStack = stacks[moveStep.to.point - 1];
                // The landing point must be empty or match the colour given by to.white, while a
                // newly created stack takes its colour from from.white.
                if (!(targetStack.isEmpty() || targetStack.type.isWhite() == moveStep.to.white)) {
                    throw new IllegalStateException("Check failed.".toString());
                }
                if (targetStack.isEmpty()) {
                    stacks[moveStep.to.point - 1] = new StackState(moveStep.from.white ? Color2.WHITE : Color2.BLACK, 1);
                } else {
                    stacks[moveStep.to.point - 1] = targetStack.increment();
                }
                break;
            // A checker coming back from done: an empty point gets a new one-checker stack,
            // otherwise the colour must match from.white or IllegalArgumentException is thrown.
            case DONE:
                // Check state
                CheckerLocation target = moveStep.to;
                if (target.status != CheckerLocation.CheckerStatus.IN_GAME) {
                    throw new IllegalArgumentException("Failed requirement.".toString());
                }
                if (moveStep.from.status != CheckerLocation.CheckerStatus.DONE) {
                    throw new IllegalArgumentException("Failed requirement.".toString());
                }
                StackState landingStack = stacks[target.point - 1];
                if (landingStack.isEmpty()) {
                    stacks[moveStep.to.point - 1] = new StackState(moveStep.from.white ? Color2.WHITE : Color2.BLACK, 1);
                } else {
                    if (!(landingStack.type == Color2.WHITE == moveStep.from.white)) {
                        throw new IllegalArgumentException("Failed requirement.".toString());
                    }
                    stacks[moveStep.to.point - 1] = landingStack.increment();
                }
                break;
        }
    }

    /**
     * Returns the same array applyMove writes to, so callers see later moves.
     */
    public final StackState[] getStates() {
        return this.stacks;
    }
}
