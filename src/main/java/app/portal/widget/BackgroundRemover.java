/*
 * When run, removes a ComboboxPopup's background view from its background root group.
 */
package app.portal.widget;

import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;

public final class BackgroundRemover implements Runnable
{
	public final ComboboxPopup owner;

	public BackgroundRemover(ComboboxPopup owner)
	{
		this.owner = owner;
	}

	public final void run()
	{
		ComboboxPopup p = owner;

		ViewGroup group = p.backgroundRoot;

		// Both fields must be set before this runs. An unset one throws Kotlin's
		// uninitialized-property exception naming that field, before any view is touched.
		if (group == null)
		{
			Intrinsics.throwUninitializedPropertyAccessException("backgroundRoot");
		}

		View backgroundView = p.backgroundView;

		if (backgroundView == null)
		{
			Intrinsics.throwUninitializedPropertyAccessException("backgroundView");
		}

		group.removeView(backgroundView);
	}
}
