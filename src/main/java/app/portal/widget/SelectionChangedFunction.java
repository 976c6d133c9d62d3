/*
 * A deferred action bound to a ToggleButtons and a button index. When invoked, it reports that
 * index to the buttons' onSelectedIndexChanged callback.
 */
package app.portal.widget;

import com.fenbeza.portal.view.ToggleButtons;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SelectionChangedFunction extends Lambda<Unit> implements Function0<Unit>
{
	public final int index;

	public final ToggleButtons buttons;


	public SelectionChangedFunction(ToggleButtons p1, int p2)
	{
		super(0);

		this.buttons = p1;
		this.index = p2;
	}

	public Unit invoke()
	{
		// The callback is looked up when invoke runs, not at construction. A null callback makes
		// the call do nothing.
		Function1 onSelectedIndexChanged = buttons.getOnSelectedIndexChanged();

		if (onSelectedIndexChanged != null)
		{
			onSelectedIndexChanged.invoke(index);
		}

		return Unit.INSTANCE;
	}
}
