/*
 * Shows the loading overlay at level 10 and fades it in from 0 to 1 over 1000 ms. If the overlay
 * already exists, nothing new is added, so repeated calls never stack two overlays. finish is
 * called at once in both cases.
 */
package app.portal.dialog;

import android.animation.ObjectAnimator;
import android.view.View;

import app.anim.AnimatedProperty;
import app.anim.config.AnimConfig;
import com.gardeza.zalnovio.net.R;
import kotlin.jvm.internal.Intrinsics;

final class LoadingShowTransition extends BinderTransition {
	public LoadingShowTransition(PortalNavigator binder) {
		super(binder);
		Intrinsics.checkNotNullParameter(binder, "binder");
	}

	@Override
	public void execute() {
		View overlay = binder.findOverlayView(R.id.portal_loading_root);
		if (overlay == null) {
			// Passing the container with attachToRoot false gives the view the container's layout
			// params but leaves adding it to addOverlay.
			View loadingView = binder.inflater.inflate(R.layout.portal_loading, binder.viewSource.getContainer(), false);
			Intrinsics.checkNotNullExpressionValue(loadingView, "view");
			binder.addOverlay(loadingView, 10);
			AnimConfig config = new AnimConfig();
			config.setRange(kotlin.ranges.RangesKt.rangeTo(0.f, 1.f));
			config.duration = 1000L;
			ObjectAnimator animation = config.animate(loadingView, AnimatedProperty.ALPHA);
			// The fade-in animator is kept as the view's tag.
			loadingView.setTag(animation);
		}
		finish();
	}
}
