/*
 * A bound Kotlin property that exposes a LabelAnimator label's text size as a float, for
 * animations to drive.
 */
package app.portal.widget;

import app.graphics.ViewExtensionsKt;

import kotlin.jvm.internal.MutablePropertyReference0Impl;

public final class AniLabelTextSizeProperty extends MutablePropertyReference0Impl
{
	@Override
	public Object get()
	{
		return ((LabelAnimator) receiver).label.getTextSize();
	}

	/**
	 * The incoming Number is narrowed to float and set as a pixel size through setTextSizePx. This
	 * matches the pixel value that getTextSize returns in get().
	 */
	@Override
	public void set(Object value)
	{
		LabelAnimator labelAnimator = (LabelAnimator) receiver;

		float value1 = ((Number) value).floatValue();

		ViewExtensionsKt.setTextSizePx(labelAnimator.label, value1);
	}

	public AniLabelTextSizeProperty(LabelAnimator receiver)
	{
		super(receiver, LabelAnimator.class, "aniLabelTextSize", "getAniLabelTextSize()F", 0);
	}
}
