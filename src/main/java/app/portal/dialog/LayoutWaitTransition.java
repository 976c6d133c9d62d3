/*
 * Ends only once the navigator's container has a positive width and height. If the container is
 * already laid out, or the transition was skipped, it finishes at once. Otherwise a global layout
 * listener checks again after each layout pass, removes itself once the size is set, and then
 * finishes.
 */
package app.portal.dialog;

import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

import kotlin.jvm.internal.Intrinsics;

final class LayoutWaitTransition extends BinderTransition {
	public LayoutWaitTransition(PortalNavigator binder) {
		super(binder);
		Intrinsics.checkNotNullParameter(binder, "binder");
	}
	
	@Override
	public void execute() {
		if (isLaidOut()) {
			finish();
		} else {
			binder.viewSource.getContainer().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					if (isLaidOut()) {
						View view = binder.viewSource.getContainer();
						Intrinsics.checkNotNullParameter(view, "$this$removeObserver");
						Intrinsics.checkNotNullParameter(this, "l");

						// removeOnGlobalLayoutListener exists from API 16 (Jelly Bean), and older
						// releases only have the deprecated removeGlobalOnLayoutListener.
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
							view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
						} else {
							//noinspection deprecation
							view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
						}
						finish();
					}
				}
			});
		}
	}
	
	public boolean isLaidOut() {
		// Since && binds tighter than ||, skipped alone is enough. Otherwise both sides must be
		// positive, so a 1080x0 container keeps waiting.
		return skipped || binder.viewSource.getContainer().getWidth() > 0 && binder.viewSource.getContainer().getHeight() > 0;
	}
}
