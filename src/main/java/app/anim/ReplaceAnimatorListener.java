/*
 * Runs when an animation that hides one view ends. It makes that view invisible and enabled again,
 * shows the other view, and scales the shown view in along x from 0 to 1 over 200 ms. When the
 * scale-in ends, it clears the holder's loading flag and runs a pending action that has not run
 * yet, so an action queued during loading fires only after the swap is visible.
 */
package app.anim;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import androidx.annotation.NonNull;

import app.ui.AnimatorEndAdapter;

public final class ReplaceAnimatorListener implements Animator.AnimatorListener {

	public final LoadingHolder holder;
	public final View hiddenView;
	public final View shownView;

	@Override
	public void onAnimationRepeat(@NonNull Animator animator) {
		Intrinsics.checkParameterIsNotNull(animator, "animator");
	}

	@Override
	public void onAnimationEnd(@NonNull Animator animator) {
		Intrinsics.checkParameterIsNotNull(animator, "animator");
		// INVISIBLE rather than GONE keeps the hidden view's space in the layout, so the swap does
		// not shift its neighbours.
		hiddenView.setVisibility(View.INVISIBLE);
		// Re-enabling here means the hidden view is not left disabled the next time it is shown.
		hiddenView.setEnabled(true);
		shownView.setVisibility(View.VISIBLE);
		View target = shownView;
		// Only the x scale animates, so the view widens out from a vertical line while its y scale
		// is left as it is.
		AnimatedProperty property = AnimatedProperty.SCALE_X;
		// once the view has scaled in, clear the loading flag and run a pending action once
		Function0<Unit> callback = new Function0<Unit>() {
			@NonNull
			@Override
			public Unit invoke() {
				ReplaceAnimatorListener.this.holder.isLoading = false;
				if(ReplaceAnimatorListener.this.holder.pendingAction != null) {
					// Setting executed before invoking postAction means a re-entrant call made
					// during the action cannot run it a second time.
					if(!ReplaceAnimatorListener.this.holder.pendingAction.executed) {
						ReplaceAnimatorListener.this.holder.pendingAction.executed = true;
						ReplaceAnimatorListener.this.holder.pendingAction.postAction.invoke();
					}
				}
				return Unit.INSTANCE;
			}
		};
		Intrinsics.checkNotNullParameter(callback, "callback");
		Intrinsics.checkNotNullParameter(target, "target");
		Intrinsics.checkNotNullParameter(property, "property");
		ObjectAnimator scaleAnimator = ObjectAnimator.ofFloat(target, property.propertyName, 0.0F, 1.0F);
		Intrinsics.checkNotNullExpressionValue(scaleAnimator, "animator");
		scaleAnimator.setDuration(200L);
		// The callback runs through AnimatorEndAdapter, so the loading flag stays set for the
		// whole 200 ms scale-in.
		scaleAnimator.addListener(new AnimatorEndAdapter(callback));
		scaleAnimator.start();
	}

	@Override
	public void onAnimationStart(@NonNull Animator animator) {
		Intrinsics.checkParameterIsNotNull(animator, "animator");
	}

	@Override
	public void onAnimationCancel(@NonNull Animator animator) {
		Intrinsics.checkParameterIsNotNull(animator, "animator");
	}

	public ReplaceAnimatorListener(LoadingHolder holder, View hiddenView, View shownView) {
		this.holder = holder;
		this.hiddenView = hiddenView;
		this.shownView= shownView;
	}
}
