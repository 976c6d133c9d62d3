package app.game.moves.animation;

import app.game.animation.CheckerStackView;
import app.game.moves.drag.CheckerMoveController;
import app.zalnovio.state.StackState;
import e.a.c.a.a.c.animation.CheckerMoveAnimation;
import kotlin.jvm.internal.Intrinsics;

/**
 * A checker moving from one stack to another that hits a blot there: the blot goes to the kicked
 * stack first, then the checker moves, in an arc when arc is set.
 */
public final class KickingMoveAnimation extends CheckerMoveAnimation {
    public final CheckerStackView kickedStack;

    public KickingMoveAnimation(CheckerMoveController holder, CheckerStackView fromStack, CheckerStackView toStack, CheckerStackView kickedStack, boolean arc) {
        super(holder, fromStack, toStack, arc, 0L, 16);
        Intrinsics.checkNotNullParameter(kickedStack, "kickedStack");
        this.kickedStack = kickedStack;
    }

    @Override
    public void onStart() {
        StackState target = this.toStack.getState();
        // Only a checker of the other colour is hit; a stack of the mover's colour just grows.
        if (!target.isEmpty() && target.type != this.fromStack.getState().type) {
            StackState kicked = this.kickedStack.getState();
            this.kickedStack.setState(kicked.isEmpty() ? new StackState(target.type, 1) : kicked.increment());
            this.toStack.setState(target.decrement());
        }
        super.onStart();
    }
}
