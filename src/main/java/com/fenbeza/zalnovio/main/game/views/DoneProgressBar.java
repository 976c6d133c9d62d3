/*
 * Horizontal progress bar whose filled part shows a gradient between two resource colours and
 * whose remainder is filled with a third colour. onSizeChanged stores the view bounds, builds a
 * gradient across the full width and resets progress to full. setProgress, reached from outside
 * through updateProgress, splits the bounds into filled and empty rectangles and redraws.
 */
package com.fenbeza.zalnovio.main.game.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.gardeza.zalnovio.net.R;

import app.anim.config.ContextUtilsKt;

public final class DoneProgressBar extends View {
    public final Paint darkPaint;
    public final Rect bounds;
    public final Paint gradientPaint;
    public final Rect filledRect;
    public final Rect emptyRect;
    public final int gradientStart;
    public final int gradientEnd;
    public ValueAnimator progressAnimator;

    public DoneProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        ContextUtilsKt.colorContext(context);
        this.gradientStart = ContextCompat.getColor(context, R.color.board_button_green_left);
        ContextUtilsKt.colorContext(context);
        this.gradientEnd = ContextCompat.getColor(context, R.color.white);
        Paint paint = new Paint();
        ContextUtilsKt.colorContext(context);
        paint.setColor(ContextCompat.getColor(context, R.color.board_button_green_dark));
        this.darkPaint = paint;
        this.gradientPaint = new Paint();
        this.bounds = new Rect();
        this.filledRect = new Rect();
        this.emptyRect = new Rect();
    }

    // Lets code outside this class drive the private progress setter.
    public static final void updateProgress(DoneProgressBar bar, float progress) {
        bar.setProgress(progress);
    }

    private final void setProgress(float progress) {
        // The split is at width × progress: a 200 px bar at progress 0.25 gives a filled rect
        // 0..50 and an empty rect 50..200; before the first size change the bounds are empty, so
        // both rects have no width.
        int divider = (int) (((float) this.bounds.width()) * progress);
        this.filledRect.set(this.bounds.left, this.bounds.top, divider, this.bounds.bottom);
        this.emptyRect.set(divider, this.bounds.top, this.bounds.right, this.bounds.bottom);
        invalidate();
    }

    @Override // android.view.View
    public void draw(Canvas canvas) {
        // The rects are painted after the normal draw, so they cover the background and any other
        // content.
        super.draw(canvas);
        canvas.drawRect(this.filledRect, this.gradientPaint);
        canvas.drawRect(this.emptyRect, this.darkPaint);
    }

    @Override // android.view.View
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.bounds.set(0, 0, w, h);
        // The gradient spans the full width rather than just the filled part, so a partly filled
        // bar shows only its start.
        this.gradientPaint.setShader(new LinearGradient(0.0f, 0.0f, (float) w, 0.0f, this.gradientStart, this.gradientEnd, Shader.TileMode.MIRROR));
        // A resize always returns the bar to fully filled, so any lower progress must be set again
        // afterwards.
        setProgress(1.0f);
    }
}
