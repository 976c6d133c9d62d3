/*
 * A bound Kotlin property over the text size of a LabelAnimator's label, so a float animation can
 * read and write it.
 */
package app.portal.widget;

import app.graphics.ViewExtensionsKt;

import kotlin.jvm.internal.MutablePropertyReference0Impl;

public final class AniLabelTextSizeAltProperty extends MutablePropertyReference0Impl
{
	@Override
	public Object get()
	{
		return ((LabelAnimator) receiver).label.getTextSize();
	}

	/**
	 * Any Number is narrowed to float and applied as a pixel size. get() reports getTextSize,
	 * which is also in pixels, so a value read can be written back unchanged.
	 */
	@Override
	public void set(Object value)
	{
		LabelAnimator labelAnimator = (LabelAnimator) receiver;

		float value1 = ((Number) value).floatValue();

		ViewExtensionsKt.setTextSizePx(labelAnimator.label, value1);
	}

	public AniLabelTextSizeAltProperty(LabelAnimator receiver)
	{
		super(receiver, LabelAnimator.class, "aniLabelTextSize", "getAniLabelTextSize()F", 0);
	}
}
