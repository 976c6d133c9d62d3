/*
 * A context wrapper that hands out SafeFormatResources instead of the base context's resources.
 * DatePickerDialogFragment uses it for its picker on some devices.
 */
package app.portal.widget;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

import kotlin.jvm.internal.Intrinsics;

public final class ResourcesContextWrapper extends ContextWrapper
{
	public Resources cachedResources;

	public ResourcesContextWrapper(Context context, Context base)
	{
		super(base);
	}

	public Resources getResources()
	{
		Resources r = super.getResources();

		// Built once from the base resources' assets, display metrics and configuration. Every
		// later call returns that same instance.
		if (cachedResources == null)
		{
			Intrinsics.checkNotNullExpressionValue(r, "r");

			cachedResources = new SafeFormatResources(r, r.getAssets(), r.getDisplayMetrics(), r.getConfiguration());
		}

		Resources cachedResources = this.cachedResources;

		Intrinsics.checkNotNull(cachedResources);

		return cachedResources;
	}
}
