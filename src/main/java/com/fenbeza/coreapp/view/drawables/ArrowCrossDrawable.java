/*
 * A drawable that strokes a shape morphing between a cross and a left-pointing arrow as progress
 * goes from 0 to 1. setProgress rebuilds the shared path from the bounds each time it is set, and
 * draw only strokes that path. animateTo drives setProgress through an ObjectAnimator on the
 * property named progress.
 */
package com.fenbeza.coreapp.view.drawables;

import android.animation.ObjectAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

import androidx.annotation.Keep;

import app.progress.BaseDrawable;

import kotlin.jvm.internal.Intrinsics;

public final class ArrowCrossDrawable extends BaseDrawable {
    /**
     * 0 draws the cross and 1 the arrow; values outside that range extend the same linear blend.
     */
    public float progress;
    public final Paint paint;
    public final Path path;

    public ArrowCrossDrawable(int strokeWidth, int color, int mask) {
        super();
        // bit 2 of the mask means the colour was omitted: fall back to grey
        int strokeColor = (mask & 2) != 0 ? Color.rgb(145, 145, 145) : color;
        this.paint = new Paint();
        this.path = new Path();
        this.paint.setColor(strokeColor);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeJoin(Paint.Join.BEVEL);
        this.paint.setStrokeCap(Paint.Cap.ROUND);
        this.paint.setAntiAlias(true);
        this.paint.setStrokeMiter(1.0f);
        this.paint.setStrokeWidth((float) strokeWidth);
    }

    public final void animateTo(float target, int duration) {
        // Starts from the current progress, so an interrupted animation carries on from where it
        // stands; the animator finds setProgress and getProgress by this property name.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "progress", new float[]{this.progress, target});
        Intrinsics.checkNotNullExpressionValue(animator, "animator");
        animator.setDuration((long) duration);
        animator.start();
    }

    public void draw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        canvas.drawPath(this.path, this.paint);
    }

    /**
     * Kept from code shrinking because the animator reaches it only through reflection.
     */
    @Keep
    public final float getProgress() {
        return progress;
    }

    public final void setProgress(float progress) {
        this.progress = progress;
        // The path uses the bounds at the time of the call, so progress must be set again after
        // the bounds change. Fractions scale right and bottom while left and top are added. With
        // bounds (0,0,100,100), the first stroke runs from (20,20) to (80,80) at progress 0 and
        // from (15,50) to (85,50) at progress 1.
        Rect bounds = getBounds();
        Intrinsics.checkNotNullExpressionValue(bounds, "bounds");
        float left = (float) bounds.left;
        float right = (float) bounds.right;
        float remaining = 1.0f - this.progress;
        float startX = ((right * 0.2f) * remaining) + left + ((right * 0.15f) * this.progress);
        float top = (float) bounds.top;
        float bottom = (float) bounds.bottom;
        float startY = ((bottom * 0.2f) * remaining) + top + ((bottom * 0.5f) * this.progress);
        float endX = ((right * 0.85f) * this.progress) + (((right * 0.8f) * remaining) + left);
        float endY = ((bottom * 0.8f) * remaining) + top + ((bottom * 0.5f) * this.progress);
        float cornerX = ((right * 0.5f) * remaining) + left + ((right * 0.15f) * this.progress);
        Path path = this.path;
        path.reset();
        path.moveTo(startX, startY);
        path.lineTo(endX, endY);
        left = (float) bounds.left;
        right = (float) bounds.right;
        remaining = 1.0f - this.progress;
        float tipX = ((right * 0.45f) * this.progress) + (((right * 0.8f) * remaining) + left);
        top = (float) bounds.top;
        bottom = (float) bounds.bottom;
        float tipY = ((bottom * 0.15f) * this.progress) + (((bottom * 0.2f) * remaining) + top);
        // The second stroke is a two-segment polyline through a corner on the first stroke. With
        // bounds (0,0,100,100) it goes (80,20), (50,50), (20,80) at progress 0, crossing the first
        // line, and (45,15), (15,50), (45,85) at progress 1, forming the arrowhead.
        path.moveTo(tipX, tipY);
        // point of the first stroke's line at x = cornerX
        path.lineTo(cornerX, (endX * startY - startX * endY - (startY - endY) * cornerX) / (endX - startX));
        left = (float) bounds.left;
        right = (float) bounds.right;
        remaining = 1.0f - this.progress;
        tipX = ((right * 0.45f) * this.progress) + (((0.2f * right) * remaining) + left);
        top = (float) bounds.top;
        bottom = (float) bounds.bottom;
        tipY = ((bottom * 0.85f) * this.progress) + (((0.8f * bottom) * remaining) + top);
        path.lineTo(tipX, tipY);
        invalidateSelf();
    }
}
