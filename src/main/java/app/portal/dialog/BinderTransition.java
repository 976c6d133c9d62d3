/*
 * Base for transitions that act on a PortalNavigator. The superclass receives a TransitionEndRef
 * bound to the navigator's page stack, and onStart just runs the subclass's execute.
 */
package app.portal.dialog;

import transition.Transition;
import kotlin.jvm.internal.Intrinsics;

public abstract class BinderTransition extends Transition {
	final PortalNavigator binder;
	
	public BinderTransition(PortalNavigator binder) {
		super(new TransitionEndRef(binder.pageStack));
		Intrinsics.checkNotNullParameter(binder, "binder");
		this.binder = binder;
	}

	public abstract void execute();

	@Override
	public void onStart() {
		execute();
	}
}
