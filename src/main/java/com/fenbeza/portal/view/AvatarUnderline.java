/*
 * Draws a short dashed marker above a thin full-width baseline, placed under one slot of a row
 * whose slots are stride pixels wide and shifted left by offset. setSpacing sets stride, padding
 * and threshold, so it has to run before positions mean anything. setPosition, setOffset and the
 * animation setter then compute an x with positionToX, pass it to setNewProperties and rebuild the
 * path. Near either edge the marker is pinned and its dash pattern widens through setIntervals,
 * limited by pointDistance.
 */
package com.fenbeza.portal.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import app.anim.config.ContextUtilsKt;
import app.graphics.ViewExtensionsKt;
import app.portal.builder.Colors;


import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;

public final class AvatarUnderline extends View {

    public final Paint dashPaint;
    public float[] dashIntervals;
    public float[] sideIntervals;
    public float strokeWidth;
    public int stride;
    public int padding;
    public Float edgeLimit;
    public int position;
    public int threshold;
    public int pointDistance;
    public float offset;
    public float baseX;
    public float currentX;
    public float animationProgress;
    public float lineWidth;
    public final Paint baselinePaint;
    public boolean animating;
    public final Path path;

    /**
     * Centers the dash inside its slot: with stride 100, a dash sum of 60, position 2 and offset
     * 50, x is 200 + 20 - 50 = 170.
     */
    public final float positionToX(int position) {
        return (float)(position * this.stride + (this.stride - (int) ArraysKt.sum(dashIntervals)) / 2) - this.offset;
    }

    // Lets the move animation drive the private position setter
    public static final void animateTo(AvatarUnderline underline, float position) {
        underline.setAnimationMovePosition(position);
    }

    private final void setAnimationMovePosition(float position) {
        animationProgress = position;
        // Interpolates from baseX toward the target slot and truncates the step to an int: baseX
        // 100, target 170 and progress 0.5 give 135.
        setNewProperties(baseX + (int)(position * (positionToX(this.position) - this.baseX)));
        this.updateEdgeLimit();
        this.updatePath();
    }

    public final void setOffset(int value) {
        offset = (float)value;
        if (!animating) {
            setNewProperties(positionToX(position));
            updatePath();
        }
    }

    private final void setNewProperties(final float newCurrentX) {
        // The first edge hit records the current offset, so the shift starts at zero.
        if (edgeLimit == null) {
            edgeLimit = offset;
        }

        float shift;
        Function0<Float> startProvider;
        if (newCurrentX < (float)threshold) {
            // Left of threshold, the marker is pinned with its start at sum(side) - sum(dash), and
            // the pattern widens by how far offset has moved past edgeLimit.
            shift = offset - (float)edgeLimit;
            startProvider = new Function0<Float>() {
                @Override
                public Float invoke() {
                    return ArraysKt.sum(sideIntervals) - ArraysKt.sum(dashIntervals);
                }
            };
        }

        else if (newCurrentX >= this.getWidth() - ArraysKt.sum(sideIntervals)) {
            // Past the right edge, the marker is pinned so that its side pattern ends at the view
            // width.
            shift = edgeLimit - offset;
            startProvider = new Function0<Float>() {
                @Override
                public Float invoke() {
                    return AvatarUnderline.this.getWidth() - ArraysKt.sum(sideIntervals);
                }
            };
        }

        else {
            shift = 0.0F;
            // Away from both edges, the marker follows the computed x and the stored limit is
            // cleared.
            edgeLimit = null;
            startProvider = new Function0<Float>() {
                @Override
                public Float invoke() {
                    return newCurrentX;
                }
            };
        }

        // Shifts of up to four point distances are quartered, and larger ones are capped at
        // pointDistance: with pointDistance 8, 20 gives 5 and 40 gives 8.
        if (shift <= (float)(pointDistance * 4)) {
            shift /= 4.0F;
        } else {
            shift = (float)pointDistance;
        }

        setIntervals(shift);
        currentX = startProvider.invoke();
    }

    public final void updateEdgeLimit() {
        float targetX = positionToX(position);
        if (targetX < (float)threshold) {
            // The left-edge limit is where the dash ends in unscrolled coordinates, minus the side
            // pattern.
            float start = (stride - ArraysKt.sum(dashIntervals)) / 2 + position * stride;
            float end = ArraysKt.sum(dashIntervals) + start;
            edgeLimit = end - ArraysKt.sum(sideIntervals);
        }

        else if (targetX >= this.getWidth() - ArraysKt.sum(sideIntervals)) {
            float overflow = position * stride - getWidth();
            float start = (stride + 1 - ArraysKt.sum(dashIntervals)) / 2 + overflow;
            edgeLimit = ArraysKt.sum(sideIntervals) + start;
        }

        else {
            edgeLimit = null;
        }

    }

    public final void setScale(float scaleFactor) {
        // Scaling multiplies the current values, so repeated calls compound; the baseline width is
        // re-derived as a quarter of the new stroke width.
        strokeWidth *= scaleFactor; dashPaint.setStrokeWidth(strokeWidth); lineWidth = strokeWidth / 4.0F; baselinePaint.setStrokeWidth(lineWidth); pointDistance = (int)(pointDistance * scaleFactor); }

    public final void updatePath() {
        path.reset();
        // y is half the stroke width, so the thick stroke starts at the top edge of the view.
        path.moveTo(currentX, strokeWidth / 2.0F);
        path.lineTo(currentX + ArraysKt.sum(dashIntervals), strokeWidth / 2.0F);
        invalidate();
    }

    private final void setIntervals(float pointWidth) {
        float width = strokeWidth;
        // The side pattern sums to 3 * strokeWidth + 2 * pointWidth.
        sideIntervals = new float[]{width, pointWidth, width, pointWidth, width};
        float gap = pointWidth * 4.0F + (float)padding;
        float edge = 0.0F;
        // The gap works out to padding - 6 * strokeWidth, so the whole dash pattern always sums to
        // padding + 4 * pointWidth.
        gap -= (float)((2 * ArraysKt.sum(sideIntervals)));
        float[] withGap = ArraysKt.plus(sideIntervals, new float[]{edge, gap, edge});
        dashIntervals = ArraysKt.plus(withGap, sideIntervals);
        dashPaint.setPathEffect(new DashPathEffect(dashIntervals, edge));
    }

    public final void setSpacing(int stride, int padding) {
        this.stride = stride;
        this.padding = padding;
        this.setIntervals(0.0F);
        // Computed with pointWidth 0, so threshold is 3 * strokeWidth - padding.
        int thresh = (int)(ArraysKt.sum(sideIntervals) - ArraysKt.sum(dashIntervals));
        threshold = thresh;
        requestLayout();
    }

    public final void setPosition(int position) {
        this.position = position;
        this.updateEdgeLimit();
        this.setNewProperties(this.positionToX(position));
        this.updatePath();
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.drawPath(path, (Paint)dashPaint);
        // The baseline sits just below the marker's stroke.
        float y = strokeWidth + lineWidth / (float)2;
        canvas.drawLine(0.0F, y, (float)this.getWidth(), y, (Paint)baselinePaint);
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        // The height fits the marker stroke plus the baseline, truncated to whole pixels; the
        // width takes whatever the parent offers.
        setMeasuredDimension(MeasureSpec.getSize(widthSpec), (int)(strokeWidth + lineWidth));
    }

    public AvatarUnderline(Context context, AttributeSet attrs) {
        super(context, attrs);
        Resources resources = context.getResources();
        ContextUtilsKt.ensureResources(resources);
        String name = context.getPackageName();
        strokeWidth = ViewExtensionsKt.dimensionByName(resources, "avatar_underline_width", name);
        // Starts at 1 pixel until setScale derives it from the stroke width.
        lineWidth = 1.0F;
        resources = context.getResources();
        ContextUtilsKt.ensureResources(resources);
        name = context.getPackageName();
        pointDistance = ViewExtensionsKt.dimensionByName(resources, "avatar_point_distance", name);
        // Flag 1 is ANTI_ALIAS_FLAG.
        Paint paint = new Paint(1);
        Colors colors = Colors.INSTANCE;
        paint.setColor(colors.parseColor("colButton"));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        this.dashPaint = paint;
        this.dashIntervals = new float[0];
        this.path = new Path();
        paint = new Paint(1);
        paint.setColor(-3026479);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(lineWidth);
        this.baselinePaint = paint;
        this.setIntervals(0.0F);
    }
}
