/*
 * Turns a Kotlin no-argument function into a view click listener. Every click runs the stored
 * action, whichever view was clicked.
 */
package app.portal.widget;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionClickListener implements View.OnClickListener
{
	public final Function0<Unit> action;

	public ActionClickListener(Function0<Unit> action)
	{
		this.action = action;
	}

	public final void onClick(View v)
	{
		action.invoke();
	}
}
