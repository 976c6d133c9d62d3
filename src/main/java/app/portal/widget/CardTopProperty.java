/*
 * A bound Kotlin property that expresses the top offset of the ComboboxPopup card as extra top
 * padding on its container, measured from containerPaddingTop.
 */
package app.portal.widget;

import kotlin.jvm.internal.MutablePropertyReference0Impl;

public final class CardTopProperty extends MutablePropertyReference0Impl
{
	@Override
	public Object get()
	{
		return (float) (((ComboboxPopup) receiver).container.getPaddingTop() - ((ComboboxPopup) receiver).containerPaddingTop);
	}

	@Override
	public void set(Object value)
	{
		ComboboxPopup comboboxPopup = (ComboboxPopup) receiver;

		// Example: containerPaddingTop 24 and value 10.7 give a top padding of 34, because the
		// offset is truncated before the base is added. Left, right and bottom padding are kept as
		// they are.
		float offset = ((Number) value).floatValue();

		comboboxPopup.container.setPadding(
				comboboxPopup.container.getPaddingLeft(),
				(int) offset + comboboxPopup.containerPaddingTop,
				comboboxPopup.container.getPaddingRight(),
				comboboxPopup.container.getPaddingBottom()
		);
	}

	public CardTopProperty(ComboboxPopup receiver)
	{
		super(receiver, ComboboxPopup.class, "cardTop", "getCardTop()F", 0);
	}
}
