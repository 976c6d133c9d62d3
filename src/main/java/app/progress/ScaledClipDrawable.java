/*
 * Shows the innerClip region of the inner drawable, scaled by one factor to fit inside the bounds
 * and centred. onBoundsChange computes that factor and the centred target rectangle, and draw maps
 * the clip region onto it; the inner drawable's own bounds are not changed here.
 */
package app.progress;

import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public final class ScaledClipDrawable extends BaseDrawable {
    public float scale;
    public final Drawable innerDrawable;
    public final Rect innerClip;
    public final Rect scaledBounds;

    public ScaledClipDrawable(Drawable innerDrawable, Rect innerClip) {
        this.innerDrawable = innerDrawable;
        this.innerClip = innerClip;
        scaledBounds = new Rect();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        if (bounds.isEmpty()) {
            return;
        }
        int save = canvas.save();
        try {
            // Order matters: after moving to the target's corner and clipping to its size, the
            // shift uses the clip's scaled corner because the scale comes afterwards, so
            // innerClip's top-left lands on the target's top-left.
            canvas.translate(scaledBounds.left, scaledBounds.top);
            canvas.clipRect(0, 0, scaledBounds.width(), scaledBounds.height());
            canvas.translate(-innerClip.left * scale, -innerClip.top * scale);
            canvas.scale(scale, scale);
            innerDrawable.draw(canvas);
        } finally {
            canvas.restoreToCount(save);
        }
    }

    @Override
    public Drawable mutate() {
        // A new instance sharing the inner drawable and clip rectangle; its scale and target stay
        // zero until it gets bounds.
        return new ScaledClipDrawable(innerDrawable, innerClip);
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Empty bounds keep the previous scale and target; draw skips them as well.
        if (bounds.isEmpty()) {
            return;
        }
        int clipWidth = innerClip.width();
        int clipHeight = innerClip.height();
        int width = bounds.width();
        int height = bounds.height();
        float clipWidthF = clipWidth;
        float scaleX = width * 1.0F / clipWidthF;
        float clipHeightF = clipHeight;
        float scaleY = height * 1.0F / clipHeightF;
        // Every branch ends with the smaller of the two ratios, so the clip always fits. Example:
        // a 100x50 clip in 300x100 bounds gives ratios 3 and 2, scale 2, and a 200x100 target
        // whose left is centerX - 100.
        if (scaleX < 1.0F) {
            if (scaleY < 1.0F) {
                scaleX = Math.min(scaleX, scaleY);
            }
        } else if (scaleY < 1.0F) {
            scaleX = scaleY;
        } else {
            scaleX = Math.min(scaleX, scaleY);
        }
        scale = scaleX;
        int scaledWidth = (int) (clipWidthF * scaleX);
        int scaledHeight = (int) (clipHeightF * scaleX);
        Rect scaledBounds = this.scaledBounds;
        scaledBounds.left = bounds.centerX() - scaledWidth / 2;
        int top = scaledBounds.top = bounds.centerY() - scaledHeight / 2;
        scaledBounds.right = scaledBounds.left + scaledWidth;
        scaledBounds.bottom = top + scaledHeight;
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }
}
