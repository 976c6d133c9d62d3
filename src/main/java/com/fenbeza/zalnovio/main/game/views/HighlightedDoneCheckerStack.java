/*
 * Done-checker stack that outlines its own bounds when highlighted, beneath the checkers. Ordinal
 * 2 paints the outline with a vertical accent gradient and ordinal 3 in solid accent colour.
 * onSizeChanged rebuilds the rectangular path and the gradient shader for each new size, so the
 * outline is empty until the first size change.
 */
package com.fenbeza.zalnovio.main.game.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.gardeza.zalnovio.net.R;

import app.game.animation.CheckerStackView.Highlight;
import app.anim.config.ContextUtilsKt;

public final class HighlightedDoneCheckerStack extends DoneCheckerStack {
    public final boolean enabled = true;
    public final int accentColor;
    /**
     * Rebuilt on every size change as one clockwise rectangle matching the view.
     */
    public final Path outlinePath;
    /**
     * The stroke width equals the horizontal padding dimension. Because a stroke is centred on the
     * path and the path lies on the view's edge, only its inner half falls inside the view's rect.
     */
    public final Paint gradientPaint;
    public final Paint strokePaint;

    public HighlightedDoneCheckerStack(Context context, AttributeSet attrs) {
        super(context, attrs);
        ContextUtilsKt.colorContext(context);
        this.accentColor =
            ContextCompat.getColor(context, R.color.colorAccent);
        this.outlinePath = new Path();
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(this.getResources().getDimension(R.dimen.board_done_stack_horizontal_padding));
        this.gradientPaint = paint;
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(this.getResources().getDimension(R.dimen.board_done_stack_horizontal_padding));
        paint.setColor(this.accentColor);
        this.strokePaint = paint;
    }

    @Override
    public boolean isHighlightable() {
        return this.enabled;
    }

    @Override
    public void onHighlightChanged(Highlight highlight) {
        this.invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        switch (this.getHighlight().ordinal()) {
            case 2:
                // Ordinal 3 takes the solid paint; other states draw no outline.
                canvas.drawPath(this.outlinePath, this.gradientPaint);
                break;
            case 3:
                canvas.drawPath(this.outlinePath, this.strokePaint);
        }
        // Called after the outline so the checkers paint over it.
        super.draw(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.setWillNotDraw(false);
        Path p = this.outlinePath;
        p.reset();
        Rect rect = new Rect(0, 0, w, h);
        p.addRect(new RectF(rect), Path.Direction.CW);
        // The gradient runs from colour 0, which is fully transparent, at the bottom (y=h) to the
        // accent colour at the top (y=0). The outline therefore fades out toward the bottom, and
        // CLAMP holds the end colours beyond that range.
        this.gradientPaint.setShader(new LinearGradient(0.0F, (float) h, 0.0F, 0.0F, 0, this.accentColor, Shader.TileMode.CLAMP));
    }
}
