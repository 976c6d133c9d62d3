/*
 * Shows a dialog. It builds a new view from the supplier, adds it as an overlay at level 5, and
 * grows its content root from 0 to 1 on scale X, scale Y and alpha. finish is called right after
 * the animators start, so the transition ends without waiting for the animation.
 */
package app.portal.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import app.anim.AnimatedProperty;
import app.anim.config.AnimConfig;
import com.gardeza.zalnovio.net.R;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

final class DialogShowTransition extends BinderTransition {
	/**
	 * Invoked once per execute, so every show adds a newly supplied view.
	 */
	private final Function0<View> dialogViewSupplier;
	
	@SuppressWarnings("unchecked")
	public DialogShowTransition(PortalNavigator binder, Function0<? extends View> dialogViewSupplier) {
		super(binder);
		Intrinsics.checkNotNullParameter(binder, "binder");
		Intrinsics.checkNotNullParameter(dialogViewSupplier, "dialogViewSupplier");
		this.dialogViewSupplier = (Function0<View>) dialogViewSupplier;
	}
	
	@Override
	public void execute() {
		// The ordinal of this fixed value type selects the animator kind: ordinal 0 builds an int
		// animator, ordinal 1 a float animator, and any other ordinal throws
		// NoWhenBranchMatchedException.
		AnimConfig.ValueType valueType = AnimConfig.ValueType.FLOAT;
		// Being negative, this value fails each duration >= 0 check, so the three animators get no
		// duration of their own and the set's 200 ms applies.
		final long duration = -1L;
		View view = dialogViewSupplier.invoke();
		binder.addOverlay(view, 5);
		final View dialog = view.findViewById(R.id.portal_dialog_content_root);

		Intrinsics.checkNotNullExpressionValue(dialog, "dialog");
		int ordinalX = valueType.ordinal();
		ObjectAnimator animationX;
		if (ordinalX != 0) {
			if (ordinalX != 1) {
				throw new NoWhenBranchMatchedException();
			}
			animationX = ObjectAnimator.ofFloat(dialog, AnimatedProperty.SCALE_X.propertyName, 0.f, 1.f);
		} else {
			animationX = ObjectAnimator.ofInt(dialog, AnimatedProperty.SCALE_X.propertyName, 0, 1);
		}
		if (duration >= 0L) {
			animationX.setDuration(duration);
		}
		// Each animator is started here on its own, and the AnimatorSet below plays the same three
		// together.
		animationX.start();
		int ordinalY = valueType.ordinal();
		ObjectAnimator animationY;
		if (ordinalY != 0) {
			if (ordinalY != 1) {
				throw new NoWhenBranchMatchedException();
			}
			animationY = ObjectAnimator.ofFloat(dialog, AnimatedProperty.SCALE_Y.propertyName, 0.f, 1.f);
		} else {
			animationY = ObjectAnimator.ofInt(dialog, AnimatedProperty.SCALE_Y.propertyName, 0, 1);
		}
		if (duration >= 0L) {
			animationY.setDuration(duration);
		}
		animationY.start();
		int ordinalAlpha = valueType.ordinal();
		ObjectAnimator animAlphaIn;
		if (ordinalAlpha != 0) {
			if (ordinalAlpha != 1) {
				throw new NoWhenBranchMatchedException();
			}
			animAlphaIn = ObjectAnimator.ofFloat(dialog, AnimatedProperty.ALPHA.propertyName, 0.f, 1.f);
		} else {
			animAlphaIn = ObjectAnimator.ofInt(dialog, AnimatedProperty.ALPHA.propertyName, 0, 1);
		}
		if (duration >= 0L) {
			animAlphaIn.setDuration(duration);
		}
		animAlphaIn.start();
		
		// Setting a duration on the set gives all three children 200 ms.
		AnimatorSet set = new AnimatorSet();
		set.playTogether(animationX, animationY, animAlphaIn);
		set.setDuration(200);
		set.start();
		
		// Do not wait
		finish();
	}
}
