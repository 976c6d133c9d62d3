package app.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import app.anim.config.BundleBuilder;
import app.progress.FadeInDrawable;
import app.screen.BaseScreenFragment;
import app.locator.ServiceLocatorKt;

import com.fenbeza.coreservices.Broadcasts;

import kotlin.Pair;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Announces its page with show and hide broadcasts, each carrying the "pf.p_id" argument.
 */
abstract public class BaseFragment extends BaseScreenFragment {

	public static final ArgsHelper companion = new ArgsHelper(null);

	public BaseFragment() {
		this(0);
	}

	public BaseFragment(int contentLayoutId) {
		super(contentLayoutId, true);
	}

	public boolean broadcastSent;
	public boolean resumed;
	public boolean animateEnter = true;

	/**
	 * Besides removing the background, this always sends the hide broadcast.
	 */
	public void clearBackground() {
		View view = K;
		if (view != null) {
			if (Build.VERSION.SDK_INT >= 16)
				view.setBackground(null);
			else
				view.setBackgroundDrawable(null);
		}

		sendHideBroadcast();
	}

	public final void sendHideBroadcast() {
		Context context = E0();
		Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
		Broadcasts broadcasts = ServiceLocatorKt.getServiceLocator(context).getBroadcasts();
		Pair[] pairArr = new Pair[1];
		Intrinsics.checkNotNullParameter(this, "f");
		Bundle arguments = this.k_3;
		// Missing arguments or a missing key give page id 0.
		Integer pageId = arguments != null ? arguments.getInt("pf.p_id", 0) : 0;
		pairArr[0] = new Pair<>("pf.p_id", pageId);
		broadcasts.dispatch("pf.a_h", x.j.b.g.d(pairArr));
	}

	public final void sendShowBroadcast() {
		Context context = E0();
		Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
		Broadcasts broadcasts = ServiceLocatorKt.getServiceLocator(context).getBroadcasts();
		Pair[] pairArr = new Pair[1];
		Intrinsics.checkNotNullParameter(this, "f");
		Bundle arguments = this.k_3;
		Integer pageId = arguments != null ? arguments.getInt("pf.p_id", 0) : 0;
		pairArr[0] = new Pair<>("pf.p_id", pageId);
		broadcasts.dispatch("pf.a_s", x.j.b.g.d(pairArr));

		// p0 sends the show broadcast only while this flag is false.
		broadcastSent = true;
	}

	@Override
	public void a0(Context context) {
		Intrinsics.checkNotNullParameter(context, "context");
		super.a0(context);
		Bundle bundle = this.k_3;
		// The "pf.anim" argument overrides the default of true.
		if (bundle != null)
			this.animateEnter = bundle.getBoolean("pf.anim", this.animateEnter);
	}

	@Override
	public void p0() {
		this.I = true;
		if (!broadcastSent)
			sendShowBroadcast();

		resumed = true;

		clearBackground();
	}

	@Override
	public void t0() {
		this.I = true;

		if (!animateEnter) {
			View view = K;
			if (view != null) {
				// Alpha 76 of 255 gives roughly a 30% black dim, shown immediately when there is
				// no enter animation.
				ColorDrawable drawable = new ColorDrawable(Color.argb(76, 0, 0, 0));
				if (Build.VERSION.SDK_INT >= 16)
					view.setBackground(drawable);
				else
					view.setBackgroundDrawable(drawable);
			}
		}

		View view = K;
		if (view != null)
			view.postDelayed(new Runnable() {
				@Override
				public final void run() {
					if ((!resumed) && animateEnter) {
						View view = K;
						if (view != null) {
							FadeInDrawable drawable = new FadeInDrawable(null, 0L, false, 7);
							if (Build.VERSION.SDK_INT >= 16)
								view.setBackground(drawable);
							else
								view.setBackgroundDrawable(drawable);
						}
					}

					if (W())
						sendShowBroadcast();
				}
			}, 300L);
	}

	@SuppressWarnings("WeakerAccess")
	public static final class ArgsHelper {
		public ArgsHelper(DefaultConstructorMarker marker) {
		}

		public static BaseScreenFragment withPageId$default(
				ArgsHelper argsHelper, BaseScreenFragment baseScreenFragment, int pageId,
				int mask) {
			// Bit 2 forces page id 0. Existing arguments are reused, so their other keys are kept.
			if ((mask & 2) != 0)
				pageId = 0;
			Intrinsics.checkNotNullParameter(baseScreenFragment, "f");
			Bundle bundle = baseScreenFragment.k_3;
			if (bundle == null)
				bundle = new Bundle();
			Intrinsics.checkNotNullParameter(bundle, "bundle");
			Intrinsics.checkNotNullParameter(bundle, "v");
			Intrinsics.checkNotNullParameter(bundle, "bundle");
			Intrinsics.checkNotNullParameter(bundle, "$receiver");
			BundleBuilder.putInt(bundle, "pf.p_id", pageId);
			baseScreenFragment.J0(bundle);
			return baseScreenFragment;
		}
	}
}
