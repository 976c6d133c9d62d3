/*
 * Fills up to three shapes that tile its bounds, each in its own colour: a top-left triangle
 * leftOffset wide, a slanted middle band, and a bottom-right triangle rightOffset wide. A colour
 * of 0 leaves that shape's path null, so the shape is neither rebuilt nor drawn. Paths are rebuilt
 * from the bounds in onBoundsChange, and mutate and the constant state copy the paths, colours and
 * offsets.
 */
package app.emoji.shape;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.progress.BaseDrawable;

public final class MultiPathDrawable extends BaseDrawable {

	@NonNull
	public final MultiPathDrawable.MultiPathState state = new MultiPathState();
	@Nullable
	public Path firstPath;
	/**
	 * Paint flag 1 is ANTI_ALIAS_FLAG, so the diagonal seams between the shapes are smoothed.
	 */
	public final Paint firstPaint = new Paint(1);
	public final Paint secondPaint = new Paint(1);
	@Nullable
	public Path secondPath;
	@Nullable
	public Path thirdPath;
	public final Paint thirdPaint = new Paint(1);
	public int leftOffset;
	public int rightOffset;

	@NonNull
	@Override
	public ConstantState getConstantState() { return state; }

	@Override
	public void draw(@NonNull Canvas canvas) {
		Intrinsics.checkNotNullParameter(canvas, "canvas");
		if(firstPath != null) {
			canvas.drawPath(firstPath, firstPaint);
		}
		if(secondPath != null) {
			canvas.drawPath(secondPath, secondPaint);
		}
		if(thirdPath != null) {
			canvas.drawPath(thirdPath, thirdPaint);
		}
	}

	@Override
	public int getOpacity() {
		return -2;
	}

	@Override
	public void onBoundsChange(@NonNull Rect bounds) {
		Intrinsics.checkNotNullParameter(bounds, "bounds");
		super.onBoundsChange(bounds);
		float left = getBounds().left;
		float top = getBounds().top;
		float right = getBounds().right;
		float bottom = getBounds().bottom;
		if(firstPath != null) {
			firstPath.reset();
			firstPath.moveTo(left, top);
			// Bounds 0,0 to 100,40 with leftOffset 10 give the triangle (0,0), (10,0), (0,40).
			firstPath.lineTo(left + leftOffset, top);
			firstPath.lineTo(left, bottom);
			firstPath.close();
		}
		if(secondPath != null) {
			secondPath.reset();

			boolean leftNotZero = leftOffset != 0;
			float mightBeZero = leftNotZero ? leftOffset : 0.0F;
			// The band starts where the left triangle's top edge ends and stops short of the right
			// triangle's bottom edge, so the three shapes meet along their slanted edges with no
			// gap or overlap.
			secondPath.moveTo(left + mightBeZero, top);
			secondPath.lineTo(right, top);

			boolean rightNotZero = rightOffset != 0;
			mightBeZero = rightNotZero ? rightOffset : 0.0F;
			secondPath.lineTo(right - mightBeZero, bottom);
			secondPath.lineTo(left, bottom);
			secondPath.close();
		}
		if(thirdPath != null) {
			thirdPath.reset();
			thirdPath.moveTo(right, top);
			// With rightOffset 10 in the same 100 by 40 bounds this gives (100,0), (90,40),
			// (100,40), which mirrors the left triangle.
			thirdPath.lineTo(right - rightOffset, bottom);
			thirdPath.lineTo(right, bottom);
			thirdPath.close();
		}
	}

	@NonNull
	@Override
	public Drawable mutate() {
		return new MultiPathDrawable(this);
	}

	public MultiPathDrawable(@ColorInt int firstColor, @ColorInt int secondColor, @ColorInt int thirdColor, int left, int right) {
		super();
		this.leftOffset = left;
		this.rightOffset = right;
		// A colour of 0 is fully transparent, so that shape is left out by keeping its path null.
		if(firstColor != 0) {
			firstPath = new Path();
			this.firstPaint.setColor(firstColor);
		}
		if(secondColor != 0) {
			secondPath = new Path();
			this.secondPaint.setColor(secondColor);
		}
		if(thirdColor != 0) {
			thirdPath = new Path();
			this.thirdPaint.setColor(thirdColor);
		}
	}

	/**
	 * The paint colours and offsets are carried over; the paths are copies of the source's
	 * paths.
	 */
	public MultiPathDrawable(MultiPathDrawable other) {
		super();
		this.firstPath = other.firstPath != null ? new Path(other.firstPath) : null;
		this.firstPaint.setColor(other.firstPaint.getColor());
		this.secondPaint.setColor(other.secondPaint.getColor());
		this.secondPath = other.secondPath != null ? new Path(other.secondPath) : null;
		this.thirdPath = other.thirdPath != null ? new Path(other.thirdPath) : null;
		this.thirdPaint.setColor(other.thirdPaint.getColor());
		this.leftOffset = other.leftOffset;
		this.rightOffset = other.rightOffset;
	}

	public final class MultiPathState extends ConstantState {
		@Override
		public int getChangingConfigurations() {
			return 0;
		}

		@NonNull
		@Override
		public Drawable newDrawable() {
			// Each call returns a fresh copy of the enclosing drawable, with its own paths,
			// colours and offsets.
			return new MultiPathDrawable(MultiPathDrawable.this);
		}
	}
}
