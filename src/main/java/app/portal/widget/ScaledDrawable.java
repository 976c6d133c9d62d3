/*
 * Wraps a drawable and scales only its reported intrinsic width and height by a fixed factor;
 * drawing is left to the wrapped drawable. Its constant state recreates a wrapper with the same
 * scale, so drawables rebuilt from getConstantState keep the scaling.
 */
package app.portal.widget;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;

import androidx.appcompat.graphics.drawable.DrawableWrapper;

import kotlin.jvm.internal.Intrinsics;

@SuppressLint("RestrictedApi")
public final class ScaledDrawable extends DrawableWrapper
{
	public final float scale;
	public final ScaledConstantState constantState;

	public ScaledDrawable(Drawable innerDrawable, float scale)
	{
		super(innerDrawable);

		Intrinsics.checkNotNullParameter(innerDrawable, "innerDrawable");
		this.scale = scale;
		constantState = new ScaledConstantState();
	}

	@Override
	public ConstantState getConstantState()
	{
		return constantState;
	}

	@Override
	public int getIntrinsicHeight()
	{
		// The result is truncated toward zero, so an inner height of 25 at scale 1.5 reports 37.
		// Width below follows the same rule.
		return (int) (super.getIntrinsicHeight() * scale);
	}

	@Override
	public int getIntrinsicWidth()
	{
		return (int) (super.getIntrinsicWidth() * scale);
	}

	/**
	 * Mutates the inner drawable and returns this wrapper, keeping the scale.
	 */
	@Override
	public Drawable mutate()
	{
		getWrappedDrawable().mutate();
		return this;
	}

	/**
	 * Wraps the very same inner drawable object as the source, takes its scale, and gets a new
	 * constant state of its own.
	 */
	public ScaledDrawable(ScaledDrawable scaler)
	{
		super(scaler.getWrappedDrawable());

		Intrinsics.checkNotNullExpressionValue(scaler.getWrappedDrawable(), "scaler.wrappedDrawable");
		Intrinsics.checkNotNullParameter(scaler.getWrappedDrawable(), "innerDrawable");
		this.scale = scaler.scale;
		constantState = new ScaledConstantState();
	}

	/**
	 * Each constant state builds a wrapper around a new copy of its owning ScaledDrawable's
	 * inner drawable, keeping the same scale.
	 */
	public final class ScaledConstantState extends ConstantState
	{
		ScaledConstantState()
		{
		}

		@Override
		public Drawable newDrawable()
		{
			Drawable inner = getWrappedDrawable();
			ConstantState innerState = inner.getConstantState();
			// If the inner drawable has no constant state, the same inner drawable is wrapped
			// again, so both wrappers share it.
			return new ScaledDrawable(innerState != null ? innerState.newDrawable() : inner, scale);
		}

		@Override
		public int getChangingConfigurations()
		{
			return 0;
		}
	}
}
