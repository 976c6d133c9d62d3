package e.a.c.a.a.c.animation;

import app.game.moves.drag.CheckerMoveController;
import app.game.moves.drag.TempCheckerLayer;
import transition.Transition;

public abstract class CheckerAnimation extends Transition {
    /**
     * Temporary layer that holds checkers while they move between stacks.
     */
    public final TempCheckerLayer stack;

    public CheckerAnimation(CheckerMoveController holder) {
        super(new TransitionEndHandler(holder.animQueue));
        this.stack = holder.checkersHandler;
    }

    // Duration grows with the distance, clamped to 250..850 ms
    public final long durationFor(float distance) {
        // 850 ms times distance over the diagonal. Half the diagonal gives 425 ms; a tenth gives
        // 85, which is raised to 250.
        return Math.min(Math.max((long) (distance * 850.0F / this.stack.getDiagonalLength()), 250L), 850L);
    }

    // Parabola that is 0 at both ends and 1 in the middle
    public final float easeProgress(float progress) {
        // Progress 0.25 gives 4 * 0.25 - 4 * 0.0625 = 0.75.
        return (float) 4 * progress - (float) 4 * (float) Math.pow(progress, 2);
    }
}
