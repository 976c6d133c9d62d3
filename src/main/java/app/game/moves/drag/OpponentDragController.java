/*
 * Changes only enqueueMove, so that moves onto the other side's checkers use a kicked animation.
 * It compares containsChecker for the temp-layer checker with the target type's isWhite. The
 * kicked animation receives this controller, the target and the opponent's kicked stack. Otherwise
 * it falls back to the base entry animation, and onFinish is passed on in both cases.
 */
package app.game.moves.drag;

import app.game.animation.CheckerStackView;
import app.game.move.transitions.CheckerKickedAnimation;
import game.session.DiceStackUpdater;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class OpponentDragController extends CheckerMoveController {
    /**
     * This stack is handed to CheckerKickedAnimation together with the target stack.
     */
    public final CheckerStackView oppoKickedStack;

    public OpponentDragController(TempCheckerLayer checkersHandler, DiceStackUpdater board, CheckerStackView oppoKickedStack) {
        super(checkersHandler, board);
        Intrinsics.checkNotNullParameter(checkersHandler, "checkersHandler");
        Intrinsics.checkNotNullParameter(board, "board");
        Intrinsics.checkNotNullParameter(oppoKickedStack, "oppoKickedStack");
        this.oppoKickedStack = oppoKickedStack;
    }

    @Override
    public void enqueueMove(int point, CheckerStackView toStack, Function0<Unit> onFinish) {
        Intrinsics.checkNotNullParameter(toStack, "toStack");
        // a non-empty target stack of the other side goes through the kicked-checker animation
        if (!toStack.getState().isEmpty() && checkersHandler.containsChecker(point) != toStack.getState().type.isWhite()) {
            animQueue.add(new CheckerKickedAnimation(this, point, toStack, oppoKickedStack, onFinish));
        } else {
            super.enqueueMove(point, toStack, onFinish);
        }
    }
}
