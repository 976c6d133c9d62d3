package app.portal.dialog;

import transition.Transition;
import kotlin.jvm.internal.Intrinsics;

/**
 * Base for navigator transitions. When one finishes, the page stack's onTransitionEnd is notified.
 */
abstract class BinderTransition extends Transition {
	final PortalNavigator binder;
	
	public BinderTransition(PortalNavigator binder) {
		super(new TransitionEndRef(binder.pageStack));
		Intrinsics.e(binder, "binder");
		this.binder = binder;
	}
}
