/*
 * Reacts to a TextInput's edit field gaining or losing focus. Unless the input is disabled or in
 * error, its state moves between FOCUSED and NORMAL. A header label floats up on focus and drops
 * back on blur only when the field is empty. The separator line then plays its width animation,
 * and its direction alternates on each change according to the swapped flag, not hasFocus.
 */
package app.portal.widget;

import android.view.View;

import app.anim.config.AnimConfig;

import com.fenbeza.portal.view.AugmentedEditText;
import com.fenbeza.portal.view.Separator;
import com.fenbeza.portal.view.TextInput;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public final class TextInputFocusListener implements View.OnFocusChangeListener
{
	public final TextInput.FocusOwner owner;

	public TextInputFocusListener(TextInput.FocusOwner owner)
	{
		this.owner = owner;
	}

	public final void onFocusChange(View view, boolean hasFocus)
	{
		Intrinsics.checkNotNullParameter(view, "view");

		TextInput textInput = owner.textInput;

		if (hasFocus)
		{
			if (!textInput.isDisabled() && !textInput.hasError())
			{
				textInput.setState(TextInput.State.FOCUSED, textInput.separator, textInput.labelView, textInput.underlineView);
			}

			if (textInput.isShown(TextInput.Position.HEADER))
			{
				LabelAnimator labelAnimator = textInput.labelAnimator;

				if (labelAnimator != null) labelAnimator.animate(true);
			}
		}
		else
		{
			if (!textInput.isDisabled() && !textInput.hasError())
			{
				textInput.setState(TextInput.State.NORMAL, textInput.separator, textInput.labelView, textInput.underlineView);
			}

			if (textInput.isShown(TextInput.Position.HEADER))
			{
				AugmentedEditText editText = textInput.editText;

				//nullability is asserted
				if (editText == null) throw new NullPointerException();

				// A real length of 0 means the field is empty, and only then is the label animated
				// back. If there is text, the label stays up.
				if (editText.getRealLength() == 0)
				{
					LabelAnimator labelAnimator = textInput.labelAnimator;

					if (labelAnimator != null) labelAnimator.animate(false);
				}
			}
		}

		Separator separator = textInput.separator;

		//nullability is asserted
		if (separator == null) throw new NullPointerException();

		// Skipped while the separator has no width. This also keeps the duration calculation below
		// from dividing by zero.
		if (separator.getWidth() != 0)
		{
			float from;
			float to;

			separator.centerX = separator.getWidth() / 2;

			// If swapped, the paint colours are exchanged back and the fraction shrinks from 1 to
			// 0 starting at the centre. Otherwise the fraction grows from 0 to 1 and animationX is
			// the larger half of the width.
			if (separator.swapped)
			{
				separator.animationX = separator.centerX;

				int color = separator.primaryPaint.getColor();

				separator.primaryPaint.setColor(separator.secondaryPaint.getColor());
				separator.secondaryPaint.setColor(color);

				separator.swapped = false;

				from = 1f;
				to = 0f;

			}
			else
			{
				separator.swapped = true;

				from = 0f;
				to = 1f;

				separator.animationX = Math.max(separator.getWidth() - separator.centerX, separator.centerX);
			}

			SeparatorLineWidthProperty receiver = new SeparatorLineWidthProperty(separator);
			Function1 func = new FloatSetFunctionC(receiver);

			// duration scales with the distance the line has to travel
			AnimConfig animConfig = new AnimConfig();
			animConfig.setRange(RangesKt.rangeTo(from, to));
			// Example: width 300 gives centerX 150 and animationX 150 on either branch, so
			// duration = 150 × 400 / 300 = 200. Travelling the full width would give 400.
			animConfig.duration = separator.animationX * 400L / separator.getWidth();
			animConfig.animateValue(func);
		}
	}
}
