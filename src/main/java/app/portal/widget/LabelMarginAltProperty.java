/*
 * A bound Kotlin property that lets a float animation move a LabelAnimator's label vertically
 * through its top margin.
 */
package app.portal.widget;

import app.graphics.ViewExtensionsKt;

import kotlin.jvm.internal.MutablePropertyReference0Impl;

public final class LabelMarginAltProperty extends MutablePropertyReference0Impl
{
	@Override
	public Object get()
	{
		// Reads the label's margin layout params and widens topMargin to float. set() writes
		// through setLabelTopMargin.
		return (float) ViewExtensionsKt.getMarginLayoutParams(((LabelAnimator) receiver).label).topMargin;
	}

	@Override
	public void set(Object value)
	{
		((LabelAnimator) receiver).setLabelTopMargin(((Number) value).floatValue());
	}

	public LabelMarginAltProperty(LabelAnimator receiver)
	{
		super(receiver, LabelAnimator.class, "labelMargin", "getLabelMargin()F", 0);
	}
}
