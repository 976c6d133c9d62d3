/*
 * Holds the paints and the centring arithmetic for a row of equally spaced item markers inside a
 * Slider, together with the current item index. updateBackground makes the slider redraw. The
 * slider field must be set before getOffset or updateBackground are called, or they throw
 * NullPointerException.
 */
package app.portal.widget;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;

import androidx.core.view.ViewCompat;

import app.graphics.ViewExtensionsKt;
import app.portal.builder.Colors;

import com.fenbeza.portal.view.Slider;

public final class SliderDecorator
{
	public static final int itemSize = ViewExtensionsKt.dpToPxInt(8);
	public static final int itemSpacing = ViewExtensionsKt.dpToPxInt(4);

	public Slider slider;

	public final Paint buttonPaint;

	public final Paint textPaint;

	public int itemCount;

	public int currentIndex;

	public SliderDecorator()
	{
		buttonPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

		buttonPaint.setColor(Colors.INSTANCE.parseColor("colButton"));

		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

		// primary text colour with a low alpha
		textPaint.setColor((Colors.INSTANCE.parseColor("colPrimText") & 0xffffff) | 0x1e000000);
	}

	public final int getOffset()
	{
		if (slider == null) throw new NullPointerException();

		// Gives the left edge that centres the marker row. Example: slider width 200 and items
		// width 48 give 100 - 24 = 76. A slider not yet measured, with width 0, gives 0.
		return slider.getWidth() == 0 ? 0 : slider.getWidth() / 2 - getItemsWidth() / 2;
	}

	public final int getItemsWidth()
	{
		// Each item takes its size plus spacing on both sides, and zero items still reserve one
		// slot. At 1 px per dp, 3 items give 3 × (8 + 8) = 48.
		return (itemCount == 0 ? 1 : itemCount) * (itemSize + itemSpacing * 2);
	}

	public final void updateBackground()
	{
		if (slider == null) throw new NullPointerException();

		Slider slider = this.slider;

		// A transparent ColorDrawable is installed when there is none, so invalidateSelf always
		// has a background to act on.
		if (slider.getBackground() == null) ViewCompat.setBackground(slider, new ColorDrawable(Color.TRANSPARENT));

		slider.getBackground().invalidateSelf();
	}
}
