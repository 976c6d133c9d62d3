/*
 * Checker move whose flight also plays the checker's DONE action, running forward with the
 * animation's progress.
 */
package e.a.c.a.a.c.animation;

import app.game.animation.CheckerStackView;
import app.game.moves.drag.CheckerMoveController;
import app.game.moves.drag.TempCheckerLayer;
import com.fenbeza.zalnovio.main.game.views.CheckerView;
import kotlin.jvm.internal.Intrinsics;

/**
 * Moves a checker to another stack while playing its done animation.
 */
public final class CheckerDoneAnimation extends CheckerMoveAnimation {
    public CheckerDoneAnimation(CheckerMoveController holder, CheckerStackView fromStack, CheckerStackView doneStack) {
        // Mask 24 sets bits 8 and 16, so reverse becomes true and delay 0. The checker therefore
        // also scales along the easeProgress parabola, peaking mid-flight.
        super(holder, fromStack, doneStack, false, 0L, 24);
    }

    @Override
    public void applyTransform(TempCheckerLayer.TempCheckerTransform transformationApplier, float progress) {
        Intrinsics.checkNotNullParameter(transformationApplier, "transformationApplier");
        transformationApplier.playAnimation(progress, CheckerView.CheckerAction.DONE);
    }
}
