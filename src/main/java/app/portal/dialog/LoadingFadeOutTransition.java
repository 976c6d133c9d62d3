package app.portal.dialog;

import android.animation.ObjectAnimator;
import android.view.View;

import app.anim.AnimatedProperty;
import app.anim.config.AnimConfig;
import com.gardeza.zalnovio.net.R;
import kotlin.jvm.internal.Intrinsics;

final class LoadingFadeOutTransition extends BinderTransition {
    /**
     * Assigned in execute only when a loading overlay is found. If onSkip runs before that
     * assignment, it throws an uninitialized-property exception.
     */
    public ObjectAnimator animator;

    public LoadingFadeOutTransition(PortalNavigator binder) {
        super(binder);
        Intrinsics.checkNotNullParameter(binder, "binder");
    }

    /**
     * Skipping cancels the running fade.
     */
    @Override
    public void onSkip() {
        ObjectAnimator objectAnimator = this.animator;
        if (objectAnimator != null) {
	        objectAnimator.cancel();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("animator");
            throw null;
        }
    }

    @Override
    public void execute() {
        // With no loading overlay there is nothing to fade, so the transition finishes at once.
        View overlay = binder.findOverlayView(R.id.portal_loading_root);
        if (overlay != null) {
            AnimConfig config = new AnimConfig();
            // The fade starts from the overlay's current alpha, so an overlay at 0.4 goes from 0.4
            // to 0 and does not jump back to full opacity first.
            config.setRange(kotlin.ranges.RangesKt.rangeTo(overlay.getAlpha(), 0.f));
            config.duration = 150L;
            // The end callback removes the overlay unless skipped, then finishes this transition.
            config.setEndCallback(new LoadingEndCallback(this, overlay));
            animator = config.animate(overlay, AnimatedProperty.ALPHA);
        } else {
            finish();
        }
    }
}
