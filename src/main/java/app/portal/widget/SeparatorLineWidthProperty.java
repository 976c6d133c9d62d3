/*
 * A bound Kotlin property over a Separator's line width fraction, read and written through
 * Separator's static accessors. TextInputFocusListener animates it between 0 and 1.
 */
package app.portal.widget;

import com.fenbeza.portal.view.Separator;

import kotlin.jvm.internal.MutablePropertyReference0Impl;

public final class SeparatorLineWidthProperty extends MutablePropertyReference0Impl
{
	@Override
	public Object get()
	{
		return Separator.getLineWidthFraction((Separator) receiver);
	}

	@Override
	public void set(Object value)
	{
		Separator.setLineWidthFraction((Separator) receiver, ((Number) value).floatValue());
	}

	public SeparatorLineWidthProperty(Separator receiver)
	{
		super(receiver, Separator.class, "lineWidthFraction", "getLineWidthFraction()F", 0);
	}
}
