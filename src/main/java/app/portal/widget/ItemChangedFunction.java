/*
 * A two-argument function bound to a SliderDecorator. It records the slider item that has become
 * current and then redraws the slider background.
 */
package app.portal.widget;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ItemChangedFunction extends FunctionReferenceImpl implements Function2
{
	public ItemChangedFunction(SliderDecorator p1)
	{
		super(2, p1, SliderDecorator.class, "currentItemChanged", "currentItemChanged(II)V", 0);
	}

	@Override
	public Object invoke(Object p1, Object p2)
	{
		p1 = ((Number) p1).intValue();

		// The second argument becomes currentIndex before updateBackground runs, so the redraw
		// sees the new index.
		int offset = ((Number) p2).intValue();

		SliderDecorator sliderDecorator = ((SliderDecorator) receiver);

		sliderDecorator.currentIndex = offset;

		sliderDecorator.updateBackground();

		return Unit.INSTANCE;
	}
}
