package app.anim;

import a0.Unit;
import a0.r.b.Function0;
import a0.r.c.Intrinsics;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Holds the content and loading views, a loading flag, and an action to run once after loading
 * ends.
 */
public final class LoadingHolder {
	public final View content;
	public final View loading;
	public boolean isLoading;
	public LoadingHolder.PendingAction pendingAction;

	public LoadingHolder(View content, View loading) {
		super();
		Intrinsics.e(content, "content");
		Intrinsics.e(loading, "loading");
		this.content = content;
		this.loading = loading;
	}

	public static final class PendingAction {
		@NonNull public final Function0<Unit> postAction;
		/**
		 * Set before postAction runs, so it runs at most once.
		 */
		public boolean executed;

		public PendingAction(@NonNull Function0<Unit> postAction) {
			super();
			Intrinsics.e(postAction, "postAction");
			this.postAction= postAction;
		}
	}
}
