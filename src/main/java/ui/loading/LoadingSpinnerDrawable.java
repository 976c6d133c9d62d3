/*
 * A spinner drawable that draws a white ring segment which changes length and turns. The
 * constructor reads the inset and the ring width, then starts an endless 1.5 second animator. Each
 * animator update rebuilds the ring path and invalidates the drawable. onBoundsChange creates the
 * ring path, so frames before the first bounds change draw nothing. setVisible starts the animator
 * when the drawable is shown and cancels it when hidden.
 */
package ui.loading;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.animation.AccelerateDecelerateInterpolator;

import app.progress.BaseDrawable;

import com.gardeza.zalnovio.net.R;

public final class LoadingSpinnerDrawable extends BaseDrawable {
    public final float inset;
    public final Paint paint;
    public final float ringWidth;
    public RingPath spinnerPath;
    private final ValueAnimator animator;

    public LoadingSpinnerDrawable(Context context) {
        Resources resources = context.getResources();
        int insetId = R.dimen.component_custom_loading_inset;
        this.inset = resources.getDimension(insetId);
        this.ringWidth = context.getResources().getDimension(R.dimen.component_custom_loading_width);
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, and colour -1 is opaque white.
        Paint ringPaint = new Paint(1);
        ringPaint.setColor(-1);
        this.paint = ringPaint;
        ValueAnimator ofFloat = ValueAnimator.ofFloat(0.0f, 1.0f);
        // Mode 1 is RESTART and count -1 is INFINITE, so the fraction runs from 0 to 1 over and
        // over.
        ofFloat.setRepeatMode(1);
        ofFloat.setRepeatCount(-1);
        ofFloat.setDuration(1500);
        ofFloat.setInterpolator(new AccelerateDecelerateInterpolator());
        ofFloat.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                RingPath path = LoadingSpinnerDrawable.this.spinnerPath;
                if (path != null) {
                    float fraction = valueAnimator.getAnimatedFraction();
                    // The shared path is cleared and rebuilt each frame from the same two
                    // rectangles.
                    path.reset();
                    // The arc grows in the first half and shrinks in the second while the ring turns.
                    float scale = 2.0f;
                    float progress = 0.0f;
                    boolean secondHalf = fraction >= 0.5f;
                    if (secondHalf) {
                        progress = ((fraction - 0.5f) * scale) + 0.0f;
                    }
                    // Worked numbers: at fraction 0.25 the start is 270 and the sweep -180.48. At
                    // 0.75 progress is 0.5, the start 449.99 wraps to 89.99 and the sweep is again
                    // -180.48. At 0.5 the sweep is -0.98.
                    float startOffset = 359.98f * progress;
                    float startAngle = 270.0f + startOffset;
                    if (startAngle > 359.0f) {
                        startAngle -= 360.0f;
                    }
                    // The sweep is negative, so the arc is drawn counter-clockwise. Its size is
                    // 359.98 minus 359 times a factor that rises from 0 to 1 over the first half
                    // and falls back over the second.
                    float sweepAngle = -359.98f + ((((float) 359) * (secondHalf ? 1.0f - ((fraction - 0.5f) * scale) : fraction * scale)) - 0.0f);
                    path.arcTo(path.outerRect, startAngle, sweepAngle);
                    // The inner arc runs back from where the outer arc ended, so the two arcs and
                    // the lines arcTo adds between them outline a band one ring width thick.
                    path.arcTo(path.innerRect, startAngle + sweepAngle, -sweepAngle);
                    Matrix matrix = new Matrix();
                    // The whole shape also turns once per cycle about the outer rectangle's
                    // centre, on top of the moving start angle.
                    matrix.setRotate(fraction * 359.98f, path.outerRect.centerX(), path.outerRect.centerY());
                    path.transform(matrix);
                    LoadingSpinnerDrawable.this.invalidateSelf();
                }
            }
        });
        this.animator = ofFloat;
        ofFloat.start();
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        boolean changed = super.setVisible(visible, restart);
        if (visible) {
            // Showing an already started spinner leaves its animation where it is.
            if (!this.animator.isStarted()) {
                this.animator.start();
            }
        } else {
            // Hiding stops the frame updates, and the path keeps its last shape.
            this.animator.cancel();
        }
        // Returns the superclass's result on whether visibility changed, not anything about the
        // animator.
        return changed;
    }

    @Override // app.progress.BaseDrawable
    public void draw(Canvas canvas) {
        RingPath path = this.spinnerPath;
        if (path != null) {
            canvas.drawPath(path, this.paint);
        }
    }

    @Override // app.progress.BaseDrawable, android.graphics.drawable.Drawable
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        RectF outer = new RectF(bounds);
        float insetSize = this.inset;
        // Example: bounds 0..100 with inset 10 and ring width 8 give an outer rect of 10..90 and
        // an inner one of 18..82 on each axis.
        outer.inset(insetSize, insetSize);
        RectF inner = new RectF(outer);
        float width = this.ringWidth;
        inner.inset(width, width);
        // A new path replaces the old one on every bounds change, and the animator's next update
        // draws into it.
        this.spinnerPath = new RingPath(outer, inner);
    }
}
