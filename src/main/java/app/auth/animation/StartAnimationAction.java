/*
 * Function that animates an UpdateButton from its current height to a fixed target height and
 * passes the caller's end action to the animator. It captures the start height once, drives a
 * 0-to-1 animator whose frames FractionUpdateListener turns into heights, and AnimationEndListener
 * runs the end action when the animator finishes.
 */
package app.auth.animation;

import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.fenbeza.coreapp.auth.views.UpdateButton;

public final class StartAnimationAction extends Lambda<Unit> implements Function1<Function0<? extends Unit>, Unit> {
    public final UpdateButton.Listener listener;
    public final float targetHeight;

    public StartAnimationAction(UpdateButton.Listener listener, float targetHeight) {
        super(1);
        this.listener = listener;
        this.targetHeight = targetHeight;
    }

    @Override
    public Unit invoke(Function0<? extends Unit> end) {
        Intrinsics.checkNotNullParameter(end, "end");
        // Captured before starting so that every frame interpolates from the same base, even
        // though currentHeight changes during the animation.
        float startHeight = this.listener.this$0.currentHeight;
        ValueAnimator animator = ValueAnimator.ofFloat(new float[]{0.0f, 1.0f});
        // The animation lasts 150 ms with ease-in-out. The update listener reads the animated
        // fraction, so the 0-to-1 range only sets the timing.
        animator.setDuration(150);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new FractionUpdateListener(this, startHeight, end));
        animator.addListener(new AnimationEndListener(this, startHeight, end));
        animator.start();
        return Unit.INSTANCE;
    }
}
