/*
 * A bound Kotlin property that lets an animation set the elevation of a ComboboxPopup's card view.
 */
package app.portal.widget;

import kotlin.jvm.internal.MutablePropertyReference0Impl;

public final class CardElevationProperty extends MutablePropertyReference0Impl
{
	@Override
	public Object get()
	{
		return ((ComboboxPopup) receiver).cardView.getCardElevation();
	}

	/**
	 * The value is a multiple of ComboboxPopup.PADDING, so animating from 0 to 1 raises the
	 * elevation from 0 to PADDING. get() returns the raw elevation.
	 */
	@Override
	public void set(Object value)
	{
		ComboboxPopup comboboxPopup = (ComboboxPopup) receiver;

		float f = ((Number) value).floatValue();

		comboboxPopup.cardView.setCardElevation(f * ComboboxPopup.PADDING);
	}

	public CardElevationProperty(ComboboxPopup receiver)
	{
		super(receiver, ComboboxPopup.class, "cardElevation", "getCardElevation()F", 0);
	}
}
