/*
 * A bound Kotlin property over the top margin of a LabelAnimator's label, so an animation can
 * slide the label up or down.
 */
package app.portal.widget;

import app.graphics.ViewExtensionsKt;

import kotlin.jvm.internal.MutablePropertyReference0Impl;

public final class LabelMarginProperty extends MutablePropertyReference0Impl
{
	@Override
	public Object get()
	{
		return (float) ViewExtensionsKt.getMarginLayoutParams(((LabelAnimator) receiver).label).topMargin;
	}

	/**
	 * The Number is narrowed to float and applied by setLabelTopMargin. get() reads the same
	 * margin back as a float.
	 */
	@Override
	public void set(Object value)
	{
		((LabelAnimator) receiver).setLabelTopMargin(((Number) value).floatValue());
	}

	public LabelMarginProperty(LabelAnimator receiver)
	{
		super(receiver, LabelAnimator.class, "labelMargin", "getLabelMargin()F", 0);
	}
}
