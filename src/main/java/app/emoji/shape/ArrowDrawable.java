/*
 * Fills a small triangle, vertically centred, that points left from the right edge of its bounds
 * in a single colour. The path is rebuilt from the bounds' width on every bounds change and draw
 * only fills it. mutate and the constant state give copies that have their own path and paint.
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

import app.progress.BaseDrawable;

public final class ArrowDrawable extends BaseDrawable {

	@NonNull
	public final ArrowState state = new ArrowState();
	@NonNull
	public Path path = new Path();
	/**
	 * Paint flag 1 is ANTI_ALIAS_FLAG, so the slanted edges are smoothed.
	 */
	@NonNull
	public Paint paint = new Paint(1);

	@NonNull
	@Override
	public Drawable.ConstantState getConstantState() {
		return state;
	}

	public ArrowDrawable(@ColorInt int color) {
		paint.setColor(color);
		paint.setStyle(Paint.Style.FILL);
	}

	@Override
	public void draw(@NonNull Canvas canvas) {
		Intrinsics.checkNotNullParameter(canvas, "canvas");
		canvas.drawPath(path, paint);
	}

	@Override
	public int getOpacity() {
		return -2;
	}

	@Override
	public void onBoundsChange(@NonNull Rect bounds) {
		Intrinsics.checkNotNullParameter(bounds, "bounds");
		super.onBoundsChange(bounds);
		Rect boundsField = getBounds();
		Intrinsics.checkNotNullExpressionValue(boundsField, "bounds");
		int width = boundsField.width();
		int height = boundsField.height();
		// Example: a width of 260 and height of 200 give an arrow 20 wide and 48 tall (20 * 2.4),
		// with top 76 and bottom 124, so the tip sits 20 px in from the right at y 100; any width
		// below 13 gives a zero-size triangle.
		int arrowWidth = width / 13;
		int arrowHeight = (int) (arrowWidth * 2.4F);
		int top = (height - arrowHeight) / 2;
		int bottom = (height + arrowHeight) / 2;
		// triangle pointing left, anchored at the right edge and centred vertically
		path.reset();
		path.moveTo(boundsField.right, boundsField.top + top);
		path.lineTo(boundsField.right - arrowWidth, boundsField.top + boundsField.height() / 2);
		path.lineTo(boundsField.right, boundsField.top + bottom);
		path.close();
	}

	@NonNull
	@Override
	public Drawable mutate() {
		return new ArrowDrawable(this);
	}

	/**
	 * The path and paint are copied, so later changes to one drawable do not reach the other; the
	 * copy gets its own state object.
	 */
	public ArrowDrawable(@NonNull ArrowDrawable other) {
		super();

		this.path = new Path(other.path);
		this.paint = new Paint(other.paint);
	}

	public final class ArrowState extends Drawable.ConstantState {

		@Override
		public int getChangingConfigurations() {
			return 0;
		}

		@NonNull
		@Override
		public Drawable newDrawable() {
			// Each call returns a fresh copy of the enclosing drawable.
			return new ArrowDrawable(ArrowDrawable.this);
		}
	}
}
