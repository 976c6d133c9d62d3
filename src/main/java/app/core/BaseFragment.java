/*
 * Fragment base that announces through the service locator's Broadcasts when its page is shown and
 * when it goes away, tagging each message with the page id from the pf.p_id argument. onAttach
 * reads whether the enter animation is wanted. onResume either sets a static dim background at
 * once or, 300 ms later, a fade-in background, and it then sends the show message. onPause makes
 * sure a show was sent before it clears the background and sends the hide message. ArgsHelper and
 * prepare write the page id into the arguments.
 */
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

abstract public class BaseFragment extends BaseScreenFragment {

	public static final ArgsHelper companion = new ArgsHelper(null);

	public BaseFragment() {
		this(0);
	}

	public BaseFragment(int contentLayoutId) {
		super(contentLayoutId, true);
	}

	/**
	 * Set once a show message has gone out and never reset, so the fallback show in onPause runs
	 * at most once.
	 */
	public boolean broadcastSent;
	/**
	 * Set true by onPause and never cleared; once it is true, the delayed runnable skips the
	 * fade-in.
	 */
	public boolean resumed;
	/**
	 * The pf.anim argument overrides this in onAttach.
	 */
	public boolean animateEnter = true;

	public void clearBackground() {
		View view = getView();
		if (view != null) {
			// setBackground exists from API 16; older versions use setBackgroundDrawable.
			if (Build.VERSION.SDK_INT >= 16)
				view.setBackground(null);
			else
				view.setBackgroundDrawable(null);
		}

		sendHideBroadcast();
	}

	public final void sendHideBroadcast() {
		Context context = requireContext();
		Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
		Broadcasts broadcasts = ServiceLocatorKt.getServiceLocator(context).getBroadcasts();
		Pair[] pairArr = new Pair[1];
		Intrinsics.checkNotNullParameter(this, "f");
		Bundle arguments = this.getArguments();
		// Missing arguments and a missing key both give page id 0.
		Integer pageId = arguments != null ? arguments.getInt("pf.p_id", 0) : 0;
		pairArr[0] = new Pair<>("pf.p_id", pageId);
		broadcasts.dispatch("pf.a_h", androidx.core.os.BundleKt.bundleOf(pairArr));
	}

	public final void sendShowBroadcast() {
		Context context = requireContext();
		Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
		Broadcasts broadcasts = ServiceLocatorKt.getServiceLocator(context).getBroadcasts();
		Pair[] pairArr = new Pair[1];
		Intrinsics.checkNotNullParameter(this, "f");
		Bundle arguments = this.getArguments();
		Integer pageId = arguments != null ? arguments.getInt("pf.p_id", 0) : 0;
		pairArr[0] = new Pair<>("pf.p_id", pageId);
		broadcasts.dispatch("pf.a_s", androidx.core.os.BundleKt.bundleOf(pairArr));

		broadcastSent = true;
	}

	@Override
	public void onAttach(Context context) {
		Intrinsics.checkNotNullParameter(context, "context");
		super.onAttach(context);
		Bundle bundle = this.getArguments();
		// Keeps the current value when the key is absent.
		if (bundle != null)
			this.animateEnter = bundle.getBoolean("pf.anim", this.animateEnter);
	}

	@Override
	public void onPause() {
		super.onPause();
		// If the pause comes before the 300 ms runnable has run, the show message is sent here, so
		// listeners get a show before the hide that clearBackground sends next.
		if (!broadcastSent)
			sendShowBroadcast();

		resumed = true;

		clearBackground();
	}

	@Override
	public void onResume() {
		super.onResume();

		if (!animateEnter) {
			View view = getView();
			if (view != null) {
				// Alpha 76 of 255, about 30 percent black, applied at once when the fragment
				// enters without animation.
				ColorDrawable drawable = new ColorDrawable(Color.argb(76, 0, 0, 0));
				if (Build.VERSION.SDK_INT >= 16)
					view.setBackground(drawable);
				else
					view.setBackgroundDrawable(drawable);
			}
		}

		View view = getView();
		if (view != null)
			view.postDelayed(new Runnable() {
				@Override
				public final void run() {
					if ((!resumed) && animateEnter) {
						View view = getView();
						if (view != null) {
							FadeInDrawable drawable = new FadeInDrawable(null, 0L, false, 7);
							if (Build.VERSION.SDK_INT >= 16)
								view.setBackground(drawable);
							else
								view.setBackgroundDrawable(drawable);
						}
					}

					if (isResumed())
						sendShowBroadcast();
				}
			}, 300L);
	}

	/**
	 * The fragment with the default page id (0) in its arguments, ready to be added.
	 */
	public static <F extends BaseScreenFragment> F prepare(F fragment) {
		ArgsHelper.withPageId$default(companion, fragment, 0, 2);
		return fragment;
	}

	@SuppressWarnings("WeakerAccess")
	public static final class ArgsHelper {
		public ArgsHelper(DefaultConstructorMarker marker) {
		}

		public static BaseScreenFragment withPageId$default(
				ArgsHelper argsHelper, BaseScreenFragment baseScreenFragment, int pageId,
				int mask) {
			// Bit 2 of mask replaces pageId with 0; prepare passes 2.
			if ((mask & 2) != 0)
				pageId = 0;
			Intrinsics.checkNotNullParameter(baseScreenFragment, "f");
			// Reuses existing arguments so keys such as pf.anim survive; a new Bundle is made only
			// when there are none.
			Bundle bundle = baseScreenFragment.getArguments();
			if (bundle == null)
				bundle = new Bundle();
			Intrinsics.checkNotNullParameter(bundle, "bundle");
			Intrinsics.checkNotNullParameter(bundle, "v");
			Intrinsics.checkNotNullParameter(bundle, "bundle");
			Intrinsics.checkNotNullParameter(bundle, "$receiver");
			BundleBuilder.putInt(bundle, "pf.p_id", pageId);
			// Fragment.setArguments throws once the fragment is added and its state is saved, so
			// this must run before the fragment is added.
			baseScreenFragment.setArguments(bundle);
			return baseScreenFragment;
		}
	}
}
