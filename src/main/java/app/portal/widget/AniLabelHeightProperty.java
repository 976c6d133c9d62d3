/*
 * A bound Kotlin property over the height of a LabelAnimator's label, so a float animation can
 * drive that height.
 */
package app.portal.widget;

import kotlin.jvm.internal.MutablePropertyReference0Impl;

public final class AniLabelHeightProperty extends MutablePropertyReference0Impl
{
	/**
	 * The layout-params height is widened to float, so reads match the float values that set()
	 * passes to setLabelHeight.
	 */
	@Override
	public Object get()
	{
		return (float) ((LabelAnimator) receiver).label.getLayoutParams().height;
	}

	@Override
	public void set(Object value)
	{
		((LabelAnimator) receiver).setLabelHeight(((Number) value).floatValue());
	}

	public AniLabelHeightProperty(LabelAnimator receiver)
	{
		super(receiver, LabelAnimator.class, "aniLabelHeight", "getAniLabelHeight()F", 0);
	}
}
