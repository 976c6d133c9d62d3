package app.game.move.transitions;

import app.game.animation.CheckerStackView;
import app.game.moves.drag.CheckerMoveController;
import app.zalnovio.state.Color2;
import app.zalnovio.state.StackState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * A lifted checker dropped on a blot: when it lands, the blot leaves its point for the kicked
 * stack, and the dropped checker takes the point.
 */
public final class CheckerKickedAnimation extends CheckerEnterAnimation {
    public final CheckerStackView kickedStack;

    public CheckerKickedAnimation(CheckerMoveController holder, int tempCheckerId, CheckerStackView toStack, CheckerStackView kickedStack, Function0<Unit> onFinish) {
        super(holder, tempCheckerId, toStack, onFinish);
        Intrinsics.checkNotNullParameter(kickedStack, "kickedStack");
        this.kickedStack = kickedStack;
    }

    @Override
    public void onArrived(Color2 color) {
        StackState blot = this.toStack.getState();
        StackState kicked = this.kickedStack.getState();
        this.kickedStack.setState(kicked.isEmpty() ? new StackState(blot.type, 1) : kicked.increment());
        this.toStack.setState(new StackState(color, 0));
    }
}
