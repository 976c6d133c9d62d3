/*
 * Lays out its first child at the child's own measured size, then draws it under one uniform scale
 * so that it fits the box this layout is given. When clickable, it maps touch coordinates back by
 * the same factor. Its own size is the parent's spec scaled by width and height fractions from
 * styled attributes, which default to 1. onMeasure measures the child, onSizeChanged derives
 * childScaleX and childScaleY from the new size over the child's size, and drawChild and
 * dispatchTouchEvent apply those scales.
 */
package app.anim;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public class ScaleFrameLayout extends FrameLayout {
	/**
	 * Both scales are 0 until onSizeChanged sets them to one shared value; the public setters can
	 * change them separately.
	 */
	public float childScaleX;
	public float childScaleY;
	public final float widthFraction;
	public final float heightFraction;

	public ScaleFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		Intrinsics.checkNotNullParameter(context, "context");

		TypedArray array = context.obtainStyledAttributes(attrs, AttrIds.SCALE_ATTRS);
		// getFraction(index, 1, 1, 1.0): index 1 of SCALE_ATTRS gives the width fraction and index
		// 0 the height fraction, and a missing attribute yields 1, the full parent size.
		this.widthFraction = array.getFraction(1, 1, 1, 1.0F);
		this.heightFraction = array.getFraction(0, 1, 1, 1.0F);
		array.recycle();
	}

	@NonNull
	public MotionEvent scaleEvent(@NonNull MotionEvent ev) {
		Intrinsics.checkNotNullParameter(ev, "ev");

		// Coordinates are divided by the scales, so with scale 0.5 a touch at x 100 reaches the
		// child at x 200, matching a child drawn at half size from the origin.
		MotionEvent event = MotionEvent.obtain(
				(long) ev.getDownTime(), (long) ev.getEventTime(),
				ev.getAction(),
				ev.getX() / childScaleX, ev.getY() / childScaleY,
				ev.getPressure(), ev.getSize(), ev.getMetaState(),
				ev.getXPrecision(), ev.getYPrecision(), ev.getDeviceId(),
				ev.getEdgeFlags()
		);
		Intrinsics.checkNotNullExpressionValue(event, "MotionEvent.obtain(ev.do\u2026v.deviceId, ev.edgeFlags)");
		return event;
	}

	public final int scaleMeasureSpec(int measureSpec, float scale) {
		// The bit comparison matches only an exact 1.0, and in that case the spec is returned
		// unchanged.
		if(Float.floatToIntBits(scale) == Float.floatToIntBits(1.0F)) {
			return measureSpec;
		} else {
			int mode = MeasureSpec.getMode(measureSpec);
			int size = MeasureSpec.getSize(measureSpec);
			// 1073741824 is MeasureSpec.EXACTLY, so exact sizes are kept; AT_MOST and UNSPECIFIED
			// sizes are scaled, e.g. AT_MOST 800 with a fraction of 0.5 becomes AT_MOST 400.
			return mode != 1073741824
					? MeasureSpec.makeMeasureSpec((int) (scale * (float) size), mode)
					: measureSpec;
		}
	}

	public void drawScaled(@NonNull Canvas canvas, @NonNull View child,
							  @NonNull Function1<? super Canvas, Unit> callback) {
		Intrinsics.checkNotNullParameter(canvas, "canvas");
		Intrinsics.checkNotNullParameter(child, "child");
		Intrinsics.checkNotNullParameter(callback, "callback");

		float scaleX = this.childScaleX;
		float scaleY = this.childScaleY;
		// Scaling about 0,0 matches onLayout placing the child at the top-left, and restoreToCount
		// in finally removes the scale even if the callback throws.
		int saveCount = canvas.save();
		canvas.scale(scaleX, scaleY, 0.0F, 0.0F);
		try{
			callback.invoke(canvas);
		}finally{
			canvas.restoreToCount(saveCount);
		}
	}

	@Override
	public boolean dispatchTouchEvent(@NonNull MotionEvent ev) {
		Intrinsics.checkNotNullParameter(ev, "ev");
		// Only a clickable layout rescales touches; otherwise events reach the child in this
		// layout's unscaled coordinates.
		if(this.isClickable()) {
			MotionEvent scaled = this.scaleEvent(ev);
			try{
				return super.dispatchTouchEvent(scaled);
			}finally{
				// scaleEvent builds a new event with MotionEvent.obtain, so that copy is recycled
				// here once dispatch returns.
				if(scaled != ev) scaled.recycle();
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean drawChild(@NonNull Canvas canvas, @NonNull View child, long drawingTime) {
		Intrinsics.checkNotNullParameter(canvas, "canvas");
		Intrinsics.checkNotNullParameter(child, "child");
		// drawScaled accepts only a Unit-returning callback, so the result of super.drawChild is
		// carried out through this BooleanRef.
		BooleanRef handled = new BooleanRef();
		handled.element = false;
		Function1 callback = new Function1() {

			@NonNull public Object invoke(Object p1) {
				this.invoke((Canvas) p1);
				return Unit.INSTANCE;
			}

			public final void invoke(@NonNull Canvas receiver) {
				Intrinsics.checkNotNullParameter(receiver, "$receiver");
				handled.element = ScaleFrameLayout.super.drawChild(canvas, child, drawingTime);
			}
		};
		this.drawScaled(canvas, child, callback);
		return handled.element;
	}

	public final float getChildScaleX() {
		return this.childScaleX;
	}

	public final float getChildScaleY() {
		return this.childScaleY;
	}

	/**
	 * Uses only the child's layout-param width and height: MATCH_PARENT (-1) passes the parent's
	 * spec through, WRAP_CONTENT (-2) becomes AT_MOST 1000, and a fixed size becomes EXACTLY that
	 * size.
	 */
	@Override
	public void measureChild(@NonNull View child, int parentWidthSpec, int parentHeightSpec) {
		int widthMeasureSpec;
		int heightMeasureSpec;
		Intrinsics.checkNotNullParameter(child, "child");
		ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
		int dimension = layoutParams.width;
		if(dimension != -1) {
			if(dimension == -2) {
				widthMeasureSpec = MeasureSpec.makeMeasureSpec(1000, Integer.MIN_VALUE);
			} else {
				widthMeasureSpec = MeasureSpec.makeMeasureSpec(dimension, 1073741824);
			}
		} else {
			widthMeasureSpec = parentWidthSpec;
		}

		dimension = layoutParams.height;
		if(dimension != -1) {
			if(dimension == -2) {
				heightMeasureSpec = MeasureSpec.makeMeasureSpec(1000, Integer.MIN_VALUE);
			} else {
				heightMeasureSpec = MeasureSpec.makeMeasureSpec(dimension, 1073741824);
			}
		} else {
			heightMeasureSpec = parentHeightSpec;
		}

		child.measure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public void onLayout(boolean changed, int l, int t, int r, int b) {
		// Only the first child is laid out, at its full measured size from the top-left; the
		// draw-time scale then makes it fit.
		if(this.getChildCount() != 0) {
			View child = this.getChildAt(0);
			Intrinsics.checkNotNullExpressionValue(child, "child");
			child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
		}
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// With no child, the size is each spec size times its fraction, whatever the spec mode,
		// e.g. 1000 * 0.8 = 800.
		if(this.getChildCount() == 0) {
			int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
			int parentHeight = MeasureSpec.getSize(heightMeasureSpec);
			this.setMeasuredDimension(
					(int) ((float) parentWidth * this.widthFraction),
					(int) ((float) parentHeight * this.heightFraction)
			);
		} else {
			View child = this.getChildAt(0);
			Intrinsics.checkNotNullExpressionValue(child, "child");
			ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
			// A positive width becomes EXACTLY that width, while MATCH_PARENT, WRAP_CONTENT or 0
			// become AT_MOST 1000. measureChildren sends these specs through the measureChild
			// override above, so they reach the child only when its size is MATCH_PARENT.
			int specSize = layoutParams.width > 0 ? layoutParams.width : 1000;
			int specMode = layoutParams.width > 0 ? MeasureSpec.EXACTLY : Integer.MIN_VALUE;
			int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(specSize, specMode);
			specSize = layoutParams.height > 0 ? layoutParams.height : 1000;
			specMode = layoutParams.height > 0 ? MeasureSpec.EXACTLY : Integer.MIN_VALUE;
			int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(specSize, specMode);
			this.measureChildren(childWidthMeasureSpec, childHeightMeasureSpec);

			int resolvedWidth = child.getMeasuredWidth();
			int resolvedHeight = child.getMeasuredHeight();
			// Each parent spec is first scaled by its fraction and then resolved against the
			// child's measured size.
			this.setMeasuredDimension(
					ViewUtils.resolveMeasuredSize(this.scaleMeasureSpec(widthMeasureSpec, this.widthFraction), resolvedWidth),
					ViewUtils.resolveMeasuredSize(this.scaleMeasureSpec(heightMeasureSpec, this.heightFraction), resolvedHeight)
			);
		}
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if(this.getChildCount() == 0) {
			;
		} else {
			View child = this.getChildAt(0);
			// This layout and its child must both have positive sizes, so no ratio is computed
			// with a zero divisor; otherwise the previous scales stay in place.
			if(w > 0 && h > 0) {
				Intrinsics.checkNotNullExpressionValue(child, "child");
				if(child.getMeasuredWidth() > 0 && child.getMeasuredHeight() > 0) {
					this.childScaleX = 1.0F * (float) w / (float) child.getMeasuredWidth();
					this.childScaleY = 1.0F * (float) h / (float) child.getMeasuredHeight();
					// The smaller ratio is used for both axes, so the child keeps its aspect ratio
					// and fits inside: 400x300 over an 800x400 child gives 0.5 and 0.75, and both
					// scales become 0.5.
					float minScale = this.childScaleX > this.childScaleY ? this.childScaleY : this.childScaleX;
					this.childScaleX = minScale;
					this.childScaleY = minScale;
				}
			}
		}
	}

	public final void setChildScaleX(float scaleX) {
		this.childScaleX = scaleX;
	}

	public final void setChildScaleY(float scaleY) {
		this.childScaleY = scaleY;
	}
}
