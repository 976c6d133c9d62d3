/*
 * Runs after the loading fade-out. Unless the host was skipped, it finds the loading overlay by id
 * and removes it. In every case it then calls finish on the host.
 */
package app.portal.dialog;

import android.view.View;

import com.gardeza.zalnovio.net.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class LoadingEndCallback extends Lambda<Unit> implements Function0<Unit> {
	final LoadingFadeOutTransition host;

	public LoadingEndCallback(LoadingFadeOutTransition host, View v) {
		super(0);
		this.host = host;
	}

	@Override
	public Unit invoke() {
		if (!host.skipped) {
			View overlay = host.binder.findOverlayView(R.id.portal_loading_root);
			if (overlay != null) {
				host.binder.removeOverlay(overlay);
			}
		}
		host.finish();
		return Unit.INSTANCE;
	}
}
