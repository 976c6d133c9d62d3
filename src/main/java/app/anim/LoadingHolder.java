/*
 * Pairs a content view with a loading view and holds the loading flag plus at most one pending
 * action; ReplaceAnimatorListener clears the flag and runs that action when its swap animation
 * finishes.
 */
package app.anim;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import androidx.annotation.NonNull;

public final class LoadingHolder {
	public final View content;
	public final View loading;
	public boolean isLoading;
	public LoadingHolder.PendingAction pendingAction;

	public LoadingHolder(View content, View loading) {
		super();
		Intrinsics.checkNotNullParameter(content, "content");
		Intrinsics.checkNotNullParameter(loading, "loading");
		this.content = content;
		this.loading = loading;
	}

	public static final class PendingAction {
		@NonNull public final Function0<Unit> postAction;
		/**
		 * The finishing callback sets this before running postAction, so the action runs at most
		 * once even if that path is reached again.
		 */
		public boolean executed;

		public PendingAction(@NonNull Function0<Unit> postAction) {
			super();
			Intrinsics.checkNotNullParameter(postAction, "postAction");
			this.postAction= postAction;
		}
	}
}
