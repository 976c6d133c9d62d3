package app.portal.widget;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;

import androidx.appcompat.graphics.drawable.DrawableWrapper;

import kotlin.jvm.internal.Intrinsics;

/**
 * Wraps a drawable and scales only its reported intrinsic size by a fixed factor.
 */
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
		// Truncates toward zero: intrinsic height 25 at scale 0.5 gives 12.
		return (int) (super.getIntrinsicHeight() * scale);
	}

	@Override
	public int getIntrinsicWidth()
	{
		return (int) (super.getIntrinsicWidth() * scale);
	}

	/**
	 * Returns a new wrapper around the same inner drawable, keeping the scale.
	 */
	@Override
	public Drawable mutate()
	{
		return new ScaledDrawable(this);
	}

	public ScaledDrawable(ScaledDrawable scaler)
	{
		super(scaler.getWrappedDrawable());

		Intrinsics.checkNotNullExpressionValue(scaler.getWrappedDrawable(), "scaler.wrappedDrawable");
		Intrinsics.checkNotNullParameter(scaler.getWrappedDrawable(), "innerDrawable");
		this.scale = scaler.scale;
		constantState = new ScaledConstantState();
	}

	/**
	 * Each constant state rebuilds a wrapper from its owning ScaledDrawable, keeping the same
	 * scale.
	 */
	public final class ScaledConstantState extends ConstantState
	{
		ScaledConstantState()
		{
		}

		@Override
		public Drawable newDrawable()
		{
			return new ScaledDrawable(ScaledDrawable.this);
		}

		@Override
		public int getChangingConfigurations()
		{
			// Reports no configuration changes that would require a new drawable.
			return 0;
		}
	}
}
