/*
 * Animates from the shown page to a newly built one. It finds the old view by the page root id,
 * adds the new view at level 0, and broadcasts the change action with the direction and the page
 * text. It then runs an exit animation on the old view and an enter animation on the new one. When
 * both end, SwitchEndCallback removes the old view, moves the id to the new view and finishes the
 * transition.
 */
package app.portal.dialog;

import android.view.View;
import android.view.animation.Animation;

import app.graphics.ViewExtensionsKt;
import com.fenbeza.coreservices.Broadcasts;
import com.gardeza.zalnovio.net.R;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class PageSwitchTransition extends BinderTransition {
	/**
	 * Picks the animation pair: true uses slots 0 and 1, false uses the alt slots 2 and 3.
	 */
	private final boolean reverse;
	private View oldPageView;
	private View newPageView;
	
	public PageSwitchTransition(PortalNavigator binder, boolean reverse) {
		super(binder);
		Intrinsics.checkNotNullParameter(binder, "binder");
		this.reverse = reverse;
	}
	
	@Override
	public void execute() {
		// checkNotNull throws when no page overlay exists, so a switch needs a page already shown,
		// for example by PageAddTransition.
		oldPageView = binder.findOverlayView(R.id.portal_page_root);
		if (oldPageView == null) {
			Intrinsics.checkNotNull(oldPageView);
		}

		newPageView = binder.createCurrentView();
		// The new view gets no id yet, so until the switch ends a lookup by the page root id still
		// finds the old view.
		binder.addOverlay(newPageView, 0);
		Broadcasts broadcasts = app.core2.ServicesKt.getServiceLocator(newPageView.getContext()).getBroadcasts();
		broadcasts.dispatch("pwb.p.chg", androidx.core.os.BundleKt.bundleOf(new Pair[]{new Pair("pwb.e.sf", this.reverse), new Pair("pwb.p.t", binder.getCurrentPage().getText())}));
		PageAnimator transitionAnimations = binder.transitionAnimations;
		View oldPage = oldPageView;
		if (oldPage == null) {
			Intrinsics.throwUninitializedPropertyAccessException("oldPageView");
			throw null;
		}
		View newPage = newPageView;
		if (newPage == null) {
			Intrinsics.throwUninitializedPropertyAccessException("newPageView");
			throw null;
		}
		SwitchEndCallback endCallback = new SwitchEndCallback(this);
		// With reverse true: exit is slot 0 and enter is slot 1. With reverse false: slots 2 and
		// 3.
		Animation animationOut = transitionAnimations.animations[this.reverse ? 0 : 2];
		Animation animationIn = transitionAnimations.animations[this.reverse ? 1 : 3];
		// The listener finishes the transition once both animations have ended
		transitionAnimations.new SwitchListener(endCallback, animationOut, animationIn);
		oldPage.startAnimation(animationOut);
		newPage.startAnimation(animationIn);
	}
	
	/**
	 * Function reference to onSwitchEnd, built with this transition as receiver. On a skipped
	 * transition invoke does nothing, so neither view is removed and finish is not called from
	 * here.
	 */
	final class SwitchEndCallback extends FunctionReferenceImpl implements Function0 {
		public SwitchEndCallback(PageSwitchTransition transition) {
			super(0, transition, PageSwitchTransition.class, "onSwitchEnd", "onSwitchEnd()V", 0);
		}
		
		@Override
		public Unit invoke() {
			PageSwitchTransition transition = (PageSwitchTransition)this.receiver;
			
			if (!transition.skipped) {
				PortalNavigator binder = transition.binder;
				View oldPage = transition.oldPageView;
				if (oldPage == null) {
					Intrinsics.throwUninitializedPropertyAccessException("oldPageView");
					throw null;
				}
				binder.removeOverlay(oldPage);
				View newPage = transition.newPageView;
				if (newPage == null) {
					Intrinsics.throwUninitializedPropertyAccessException("newPageView");
					throw null;
				}
				// The old view is removed before the id moves, so only one view holds the page
				// root id at a time.
				newPage.setId(R.id.portal_page_root);
				transition.finish();
			}
			
			return Unit.INSTANCE;
		}
	}
}
