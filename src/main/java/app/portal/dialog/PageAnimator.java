/*
 * Holds four view animations loaded from resource ids, plus a Handler on the constructing thread.
 * SwitchListener ties two of them together and posts a callback shortly after both have ended.
 * PageSwitchTransition uses slots 0 and 1 when switching in reverse and slots 2 and 3 otherwise.
 */
package app.portal.dialog;

import android.content.Context;
import android.os.Handler;
import android.view.animation.Animation;

import app.graphics.ViewExtensionsKt;
import app.anim.config.ContextUtilsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class PageAnimator {
	public final Handler handler;
	/**
	 * Slot order: 0 exit, 1 enter, 2 alt exit, 3 alt enter. Note that the constructor's argument
	 * order lists enter before exit.
	 */
	public final Animation[] animations;
	
	public PageAnimator(Context context, int enterAnim, int exitAnim, int altEnterAnim, int altExitAnim) {
		Intrinsics.checkNotNullParameter(context, "context");
		Animation[] animations = new Animation[4];

		ContextUtilsKt.animationContext(context);
		animations[0] = ViewExtensionsKt.loadAnimation(context, exitAnim);
		ContextUtilsKt.animationContext(context);
		animations[1] = ViewExtensionsKt.loadAnimation(context, enterAnim);
		ContextUtilsKt.animationContext(context);
		animations[2] = ViewExtensionsKt.loadAnimation(context, altExitAnim);
		ContextUtilsKt.animationContext(context);
		animations[3] = ViewExtensionsKt.loadAnimation(context, altEnterAnim);

		this.animations = animations;

		for (int i = 0 ; i < 4 ; i++) {
			// ZORDER_NORMAL keeps each animated page at its existing drawing order during the
			// switch.
			this.animations[i].setZAdjustment(Animation.ZORDER_NORMAL);
		}
		
		// new Handler() binds to the calling thread's Looper, so this constructor has to run on a
		// thread that has one, such as the main thread.
		this.handler = new Handler();
	}

	/**
	 * Registers itself on both animations in its constructor, replacing any listener those shared
	 * Animation objects had before. Each animation detaches the listener when it ends, so a later
	 * switch using the same objects never calls an old listener.
	 */
	public final class SwitchListener implements Animation.AnimationListener {
		private final Function0<Unit> endCallback;
		/**
		 * Never reset, so one listener serves exactly one switch. A count past 2 does not post
		 * again.
		 */
		private int endedCount;
		
		public SwitchListener(Function0<Unit> endCallback, Animation animation1, Animation animation2) {
			Intrinsics.checkNotNullParameter(endCallback, "endCallback");
			Intrinsics.checkNotNullParameter(animation1, "animation1");
			Intrinsics.checkNotNullParameter(animation2, "animation2");
			this.endCallback = endCallback;
			animation1.setAnimationListener(this);
			animation2.setAnimationListener(this);
		}
		
		@Override
		public void onAnimationEnd(Animation animation) {
			if (animation != null)
				animation.setAnimationListener(null);
			++this.endedCount;
			if (this.endedCount == 2) {
				// endCallback was checked non-null in the constructor, so an InvokeRunnable is
				// always posted, 10 ms after the second animation ends.
				handler.postDelayed(endCallback != null ? new InvokeRunnable(endCallback) : (Runnable)endCallback, 10L);
			}
		}
		
		@Override
		public void onAnimationRepeat(Animation animation) {
		}
		
		@Override
		public void onAnimationStart(Animation animation) {
		}
	}
}
