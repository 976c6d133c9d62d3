/*
 * Draws a fixed logo with a circle drawable on top, the circle rotated by the rotation field
 * around the bounds' centre. The circle sets the intrinsic size; on a bounds change both images
 * are centred at natural size when the bounds fit the circle, or shrunk by one shared factor
 * otherwise.
 */
package app.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import app.anim.config.ContextUtilsKt;

import app.graphics.ViewExtensionsKt;

import com.gardeza.zalnovio.net.R;

public final class LoadingDrawable extends BaseDrawable {
    /**
     * Degrees, applied only to the circle; assigning it redraws nothing until the drawable is
     * invalidated.
     */
    public float rotation;
    public final Drawable logoDrawable;
    public final Drawable circleDrawable;

    public LoadingDrawable(Context context) {
        ContextUtilsKt.getDrawables(context);
        // mutate gives the logo its own state, so changing its alpha or colour filter does not
        // affect other drawables loaded from the same resource.
        Drawable drawable = ViewExtensionsKt.getDrawable(context, R.drawable.loading_logo).mutate();
        logoDrawable = drawable;
        ContextUtilsKt.getDrawables(context);
        circleDrawable = ViewExtensionsKt.getDrawable(context, R.drawable.loading_circle);
    }

    @Override
    public void draw(Canvas canvas) {
        logoDrawable.draw(canvas);
        float rotation = this.rotation;
        float centerX = getBounds().centerX();
        float centerY = getBounds().centerY();
        int save = canvas.save();
        // The rotation sits inside save and restoreToCount, so only the circle turns and the
        // canvas is left as it was.
        canvas.rotate(rotation, centerX, centerY);
        try {
            circleDrawable.draw(canvas);
        } finally {
            canvas.restoreToCount(save);
        }
    }

    @Override
    public int getIntrinsicHeight() {
        return circleDrawable.getIntrinsicHeight();
    }

    @Override
    public int getIntrinsicWidth() {
        return circleDrawable.getIntrinsicWidth();
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        int left = bounds.left;
        int top = bounds.top;
        int right = bounds.right;
        int bottom = bounds.bottom;
        int width = right - left;
        int height = bottom - top;
        // Example: 0,0,200,200 bounds with a 100x100 circle give circle bounds 50,50,150,150, and
        // a 60x40 logo gets 70,80,130,120.
        if (width >= circleDrawable.getIntrinsicWidth() && height >= circleDrawable.getIntrinsicHeight()) {
            logoDrawable.setBounds((width - logoDrawable.getIntrinsicWidth()) / 2 + left,
                    (height - logoDrawable.getIntrinsicHeight()) / 2 + top,
                    (logoDrawable.getIntrinsicWidth() + width) / 2 + left,
                    (logoDrawable.getIntrinsicHeight() + height) / 2 + top);
            circleDrawable.setBounds((width - circleDrawable.getIntrinsicWidth()) / 2 + left,
                    (height - circleDrawable.getIntrinsicHeight()) / 2 + top,
                    (circleDrawable.getIntrinsicWidth() + width) / 2 + left,
                    (circleDrawable.getIntrinsicHeight() + height) / 2 + top);
        } else {
            // The factor fits the circle's width into the shorter side and is used for both axes
            // of both images. Example: 60x80 bounds and a 100x100 circle give 0.6, so the circle
            // becomes 60x60 and a 60x40 logo 36x24, both centred.
            float scale = (float) Math.min(width, height) / circleDrawable.getIntrinsicWidth();
            float logoWidth = logoDrawable.getIntrinsicWidth() * scale;
            float logoHeight = logoDrawable.getIntrinsicHeight() * scale;
            float circleWidth = circleDrawable.getIntrinsicWidth() * scale;
            float circleHeight = circleDrawable.getIntrinsicHeight() * scale;
            int centerX = (left + right) / 2;
            int centerY = (top + bottom) / 2;
            float centerXF = centerX;
            float two = 2;
            float halfLogoWidth = logoWidth / two;
            float centerYF = centerY;
            float halfLogoHeight = logoHeight / two;
            // Each edge is truncated to int on its own, so a resulting side can differ by a pixel
            // from the scaled size.
            logoDrawable.setBounds((int) (centerXF - halfLogoWidth), (int) (centerYF - halfLogoHeight),
                    (int) (halfLogoWidth + centerXF), (int) (halfLogoHeight + centerYF));
            float halfCircleWidth = circleWidth / two;
            float halfCircleHeight = circleHeight / two;
            circleDrawable.setBounds((int) (centerXF - halfCircleWidth), (int) (centerYF - halfCircleHeight),
                    (int) (centerXF + halfCircleWidth), (int) (centerYF + halfCircleHeight));
        }
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
