/*
 * Closes the dialog overlay. It finds the overlay by its root id and shrinks and fades the content
 * root with one 200 ms AnimatorSet. When the set ends, a TransitionAnimatorListener removes the
 * overlay and finishes the transition.
 */
package app.portal.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.view.View;

import app.anim.AnimatedProperty;
import app.anim.config.AnimConfig;
import com.gardeza.zalnovio.net.R;
import kotlin.jvm.internal.Intrinsics;

final class DialogCloseTransition extends BinderTransition {
	public DialogCloseTransition(PortalNavigator binder) {
		super(binder);
		Intrinsics.checkNotNullParameter(binder, "binder");
	}

	@SuppressLint("WrongViewCast")
	@Override
	public void execute() {
		View overlay = binder.findOverlayView(R.id.portal_dialog_root);

		if (overlay != null) {
			final View dialog = overlay.findViewById(R.id.portal_dialog_content_root);
			// Evaluates to 0, so scale X, scale Y and alpha each run from 1 down to 0 and the
			// content ends fully collapsed and transparent.
			final float targetScale = 1 - 1.0F;
			Intrinsics.checkNotNullExpressionValue(dialog, "dialog");
			AnimConfig scaleXConfig = new AnimConfig();
			scaleXConfig.setRange(kotlin.ranges.RangesKt.rangeTo(1.f, targetScale));
			scaleXConfig.autoStart = false;
			ObjectAnimator scaleX = scaleXConfig.animate(dialog, AnimatedProperty.SCALE_X);
			AnimConfig scaleYConfig = new AnimConfig();
			scaleYConfig.setRange(kotlin.ranges.RangesKt.rangeTo(1.f, targetScale));
			scaleYConfig.autoStart = false;
			ObjectAnimator scaleY = scaleYConfig.animate(dialog, AnimatedProperty.SCALE_Y);
			AnimConfig alphaConfig = new AnimConfig();
			alphaConfig.setRange(kotlin.ranges.RangesKt.rangeTo(1.f, targetScale));
			alphaConfig.autoStart = false;
			ObjectAnimator animAlpha = alphaConfig.animate(dialog, AnimatedProperty.ALPHA);

			AnimatorSet set = new AnimatorSet();
			set.playTogether(scaleX, scaleY, animAlpha);
			// Setting a duration on an AnimatorSet applies it to every child, so all three
			// animators run for 200 ms whatever their own configs held.
			set.setDuration(200);
			set.addListener(new TransitionAnimatorListener(this, overlay));
			set.start();
		} else {
			// With no dialog overlay there is nothing to animate, but finish is still called so
			// the transition ends.
			finish();
		}
	}
}
