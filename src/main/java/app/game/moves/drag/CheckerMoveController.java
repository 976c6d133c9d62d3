/*
 * Turns checker moves on the board view into animations queued on a TransitionQueue. It also
 * checks whether a drag between two points fits a stacking rule based on the board's stack counts.
 * enqueueMove queues an entry animation for a checker held in the temporary layer. applyStep picks
 * a done, undone or plain move animation depending on whether either stack is a DoneCheckerStack.
 * Each animation receives this controller, so they all share its queue, temp layer and board.
 */
package app.game.moves.drag;

import com.fenbeza.zalnovio.main.game.views.DoneCheckerStack;

import app.zalnovio.state.StackState;
import app.game.animation.CheckerStackView;
import e.a.c.a.a.c.animation.CheckerAnimation;
import e.a.c.a.a.c.animation.CheckerDoneAnimation;
import app.game.move.transitions.CheckerEnterAnimation;
import e.a.c.a.a.c.animation.CheckerMoveAnimation;
import e.a.c.a.a.c.animation.CheckerUndoneAnimation;
import game.session.DiceStackUpdater;

import transition.TransitionQueue;

import kotlin.Unit;
import kotlin.collections.IntIterator;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;

public class CheckerMoveController {
    public final TempCheckerLayer checkersHandler;
    public final DiceStackUpdater board;
    public final TransitionQueue<CheckerAnimation> animQueue;
    public final IntRange[] pointRanges;

    public CheckerMoveController(TempCheckerLayer checkersHandler, DiceStackUpdater board) {
        Intrinsics.checkNotNullParameter(checkersHandler, "checkersHandler");
        Intrinsics.checkNotNullParameter(board, "board");
        this.checkersHandler = checkersHandler;
        this.board = board;
        this.animQueue = new TransitionQueue<>();
        // Points 1..24 split into four quarters of six, and isLegalMove needs both points in the
        // same quarter. For example, 5 and 9 fail because 5 lies in 1..6 and 9 in 7..12.
        this.pointRanges = new IntRange[]{new IntRange(1, 6), new IntRange(7, 12), new IntRange(13, 18), new IntRange(19, 24)};
    }

    /**
     * The drag code passes the temp-layer index of a lifted checker as fromPoint. onFinish may be
     * null, as DragSession.cancel passes it.
     */
    public void enqueueMove(int fromPoint, CheckerStackView toStack, Function0<Unit> onFinish) {
        Intrinsics.checkNotNullParameter(toStack, "toStack");
        animQueue.add(new CheckerEnterAnimation(this, fromPoint, toStack, onFinish));
    }

    /**
     * Both points must lie in the same quarter of the board, the target stack must hold
     * exactly one checker more than the reference count and no point in between more than it.
     */
    public final boolean isLegalMove(int fromPoint, int toPoint) {
        StackState[] stacks = this.board.stacks;
        boolean onSameSide = false;
        for (IntRange it : this.pointRanges) {
            if (it.contains(fromPoint) && it.contains(toPoint)) {
                onSameSide = true;
            }
        }
        boolean legal = false;
        if (onSameSide) {
            // These are the points strictly between the two, in either direction. For neighbouring
            // points start is greater than end, so the range is empty and passes.
            int start = Math.min(fromPoint, toPoint) + 1;
            int end = Math.max(fromPoint, toPoint) - 1;
            // The stack array is 0-based while points start at 1. A point outside 1..24 never gets
            // here, because it belongs to no quarter.
            StackState from = stacks[fromPoint - 1];
            StackState to = stacks[toPoint - 1];
            int count;
            // The reference count is zero when the stacks differ in type but hold equal counts;
            // otherwise it is the origin's count. For example, with same-type origin 2 and target
            // 3: count is 2, the target matches 2+1, and every point between must hold at most 2.
            if (from.type != to.type && from.count == to.count) {
                count = 0;
            } else {
                count = from.count;
            }

            if (to.count == count + 1) {
                boolean noneHigher = true;
                IntIterator it2 = new IntRange(start, end).iterator();
                while (it2.hasNext()) {
                    if (stacks[it2.nextInt() - 1].count > count) {
                        noneHigher = false;
                        break;
                    }
                }
                if (noneHigher) {
                    legal = true;
                }
            }
        }
        return legal;
    }

    public void applyStep(CheckerStackView fromStack, CheckerStackView toStack) {
        Intrinsics.checkNotNullParameter(fromStack, "fromStack");
        Intrinsics.checkNotNullParameter(toStack, "toStack");
        // The target check comes first, so a move between two DoneCheckerStacks gets the done
        // animation.
        if (toStack instanceof DoneCheckerStack) {
            animQueue.add(new CheckerDoneAnimation(this, fromStack, toStack));
        } else if (fromStack instanceof DoneCheckerStack) {
            animQueue.add(new CheckerUndoneAnimation(this, fromStack, toStack));
        } else {
            animQueue.add(new CheckerMoveAnimation(this, fromStack, toStack, false, 0L, 24));
        }
    }
}
