/*
 * A bound Kotlin property that animates the height of a ComboboxPopup's card view. get() reports
 * the popup's content height.
 */
package app.portal.widget;

import kotlin.jvm.internal.MutablePropertyReference0Impl;

public final class CardHeightProperty extends MutablePropertyReference0Impl
{
	@Override
	public Object get()
	{
		return ((ComboboxPopup) receiver).getContentHeight();
	}

	@Override
	public void set(Object value)
	{
		ComboboxPopup comboboxPopup = (ComboboxPopup) receiver;

		float f = ((Number) value).floatValue();

		// The float is truncated to whole pixels, and then a layout pass is requested so the new
		// height takes effect.
		comboboxPopup.cardView.getLayoutParams().height = (int) f;
		comboboxPopup.cardView.requestLayout();

		// Only a value exactly equal to getContentHeight() turns on the list's vertical scroll
		// bar. This setter never turns it off.
		if (f == comboboxPopup.getContentHeight()) comboboxPopup.listView.setVerticalScrollBarEnabled(true);
	}

	public CardHeightProperty(ComboboxPopup receiver)
	{
		super(receiver, ComboboxPopup.class, "cardHeight", "getCardHeight()F", 0);
	}
}
