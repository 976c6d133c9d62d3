/*
 * Dismisses a ComboboxPopup as soon as a finger touches down on the view this listener is attached
 * to.
 */
package app.portal.widget;

import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class DismissTouchListener implements View.OnTouchListener
{
	public final ComboboxPopup dialog;

	public DismissTouchListener(ComboboxPopup dialog)
	{
		this.dialog = dialog;
	}

	public final boolean onTouch(View v, MotionEvent event)
	{
		Intrinsics.checkNotNullExpressionValue(event, "event");

		if (event.getAction() == MotionEvent.ACTION_DOWN) dialog.dismiss();

		// Returning true consumes every event, so the touched view's own touch handling never
		// runs.
		return true;
	}
}
