/*
 * Checker move whose flight plays the checker's DONE action backwards, from its end state to its
 * start.
 */
package e.a.c.a.a.c.animation;

import app.game.animation.CheckerStackView;
import app.game.moves.drag.CheckerMoveController;
import app.game.moves.drag.TempCheckerLayer;
import com.fenbeza.zalnovio.main.game.views.CheckerView;
import kotlin.jvm.internal.Intrinsics;

/**
 * Moves a checker to another stack while playing its done animation backwards.
 */
public final class CheckerUndoneAnimation extends CheckerMoveAnimation {
    public CheckerUndoneAnimation(CheckerMoveController holder, CheckerStackView fromStack, CheckerStackView doneStack) {
        // Same mask as the done move: reverse becomes true and delay 0, so the checker scales
        // mid-flight.
        super(holder, fromStack, doneStack, false, 0L, 24);
    }

    @Override
    public void applyTransform(TempCheckerLayer.TempCheckerTransform transformationApplier, float progress) {
        Intrinsics.checkNotNullParameter(transformationApplier, "transformationApplier");
        // Progress is mirrored, so at 0.2 of the flight the action shows at 0.8.
        transformationApplier.playAnimation(1.0F - progress, CheckerView.CheckerAction.DONE);
    }
}
