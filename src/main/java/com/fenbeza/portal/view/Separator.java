package com.fenbeza.portal.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.graphics.ViewExtensionsKt;
import app.portal.builder.Colors;

/**
 * Horizontal line in the secondary colour, over which a line in the primary colour spreads from
 * centerX by lineWidthFraction * animationX to each side.
 */
public class Separator extends View {
    public final Paint primaryPaint = new Paint();
    public final Paint secondaryPaint = new Paint();
    public boolean swapped;
    public int centerX;
    public int animationX;
    private float lineWidthFraction;

    public Separator(Context context, AttributeSet attrs) {
        super(context, attrs);
        Colors.loadColors(context);
        primaryPaint.setColor(Colors.parseColor("colAccent"));
        secondaryPaint.setColor(Colors.parseColor("colSecText"));
        setMinimumHeight(ViewExtensionsKt.dpToPxInt(1));
    }

    public static float getLineWidthFraction(Separator separator) {
        return separator.lineWidthFraction;
    }

    public static void setLineWidthFraction(Separator separator, float fraction) {
        separator.lineWidthFraction = fraction;
        separator.invalidate();
    }

    /** As high as its minimum (one unit) unless its parent gives it an exact height. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), secondaryPaint);
        float half = lineWidthFraction * animationX;
        if (half > 0) canvas.drawRect(centerX - half, 0, centerX + half, getHeight(), primaryPaint);
    }
}
