/*
 * Draws a countdown badge: a translucent black disc, a stroked ring that shrinks as time passes,
 * and the image drawn over both. TimerTick updates sweepAngle and requests redraws while the clock
 * is before endTime. stop sets endTime to -1 and removes pending ticks, and detaching from the
 * window calls stop. The stroke width comes either from an XML dimension or, with autoStroke, from
 * the view height on each size change, and the arc bounds are recomputed from that width.
 */
package com.fenbeza.zalnovio.main.common.views;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.graphics.ViewExtensionsKt;
import app.locator.ResourceIds;
import app.ui.Observable;

import com.gardeza.zalnovio.net.R;

/**
 * @see TimerTick
 */
public final
class WaitingTimerView extends AppCompatImageView {

    public static final int DEFAULT_STATE;

    static {
        DEFAULT_STATE = 0;
    }

    public final Paint fillPaint, strokePaint;

    public final boolean autoStroke;

    public final TimerTick ticker = new TimerTick(this);

    public final RectF bounds = new RectF();

    /**
     * Wall-clock milliseconds that TimerTick compares against System.currentTimeMillis; an endTime
     * of -1 makes the next tick stop.
     */
    public long startTime, endTime;

    public float strokeWidth, sweepAngle;

    public final Observable<Function1<Long, Unit>> timeLeftListeners = new Observable<>(null, 1);

    public final Observable<Function1<Long, Unit>> getTimeLeftListeners() {
        return this.timeLeftListeners;
    }

    public
    WaitingTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        Intrinsics.checkNotNullParameter(context, "context");

        Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
        fill.setColor(Color.BLACK);
        fill.setAlpha((int) 89.25F);
        fill.setStyle(Paint.Style.FILL);

        this.fillPaint = fill;

        this.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        this.strokePaint.setStyle(Paint.Style.STROKE);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.WaitingTimerView);

        int strokeColor = array.getColor(1, Color.WHITE);
        this.autoStroke = array.getBoolean(0, false);

        // With autoStroke, the width is set later in onSizeChanged and the XML width is never
        // read; otherwise it defaults to 0.
        if (!this.autoStroke) {
            setTimerStrokeWidth(array.getDimension(2, 0.0F));
        }

        array.recycle();

        this.strokePaint.setColor(strokeColor);
    }

    private final void setTimerStrokeWidth(float value) {
        this.strokeWidth = value;
        this.strokePaint.setStrokeWidth(value);
    }

    public final void stop() {
        this.endTime = -1L;
        removeCallbacks(this.ticker);
    }

    @Override
    public
    void draw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");

        float centerX = this.bounds.centerX();
        float centerY = this.bounds.centerY();
        float halfWidth = this.bounds.width() / 2;
        float stroke = this.strokeWidth / 2;
        // Pulls the disc in by half the stroke so its edge lines up with the centre of the ring
        // stroke.
        float radius = halfWidth - stroke;

        canvas.drawCircle(centerX, centerY, radius, this.fillPaint);

        RectF bounds = this.bounds;
        // The arc starts sweepAngle degrees past the top (-90) and covers the rest of the circle,
        // so it shrinks clockwise; for example, sweep 90 starts at 0 and spans 270 degrees.
        float arcStart = this.sweepAngle - 90;

        float arcSweep = 360 - this.sweepAngle;

        canvas.drawArc(bounds, arcStart, arcSweep, false, this.strokePaint);

        super.draw(canvas);
    }

    @Override
    public
    void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }

    @Override
    public
    void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        if (this.autoStroke) {
            // stroke and padding scale with the height against a 46dp reference
            float newStroke = ViewExtensionsKt.getDpToPxInt(2) * h / ViewExtensionsKt.getDpToPx(46);

            setTimerStrokeWidth(newStroke);

            int padding = (int) (ViewExtensionsKt.getDpToPx(11) * h / ViewExtensionsKt.getDpToPx(46));
            setPadding(padding, padding, padding, padding);
        }

        // Insetting by the full stroke width keeps the arc, which is centred on these bounds,
        // inside the view. For example, with autoStroke and a height of 46dp, the stroke is 2dp
        // and the padding is 11dp.
        this.bounds.set(new Rect(0, 0, w, h));
        this.bounds.inset(this.strokeWidth, this.strokeWidth);
    }

}
