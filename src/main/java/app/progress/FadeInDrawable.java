/*
 * Draws a wrapped drawable whose alpha climbs from 0 to 255 over durationMillis, or falls from 255
 * to 0 when fadeOut is set. The clock starts on the first draw; each draw schedules a runnable 16
 * ms later that recomputes progress from elapsed time and invalidates, which triggers the next
 * draw, until progress reaches 255.
 */
package app.progress;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.SystemClock;

public final class FadeInDrawable extends BaseDrawable {
    /**
     * 0 until the first draw records the wall-clock start time.
     */
    public long startTime;
    /**
     * Fade progress from 0 to 255, not the wrapped drawable's alpha; draw inverts it when fading
     * out.
     */
    public int alpha;
    public final Drawable targetDrawable;
    public final long durationMillis;
    public final boolean fadeOut;

    // Set bits in defaultsMask replace the matching arguments with their defaults.
    public FadeInDrawable(Drawable targetDrawable, long durationMillis, boolean fadeOut, int defaultsMask) {
        // Bit 1 gives a black fill at alpha 76 (about 30%), bit 2 a 500 ms duration and bit 4 a
        // fade-in.
        if ((defaultsMask & 1) != 0) {
            targetDrawable = new ColorDrawable(Color.argb(76, 0, 0, 0));
        }
        long duration = (defaultsMask & 2) != 0 ? 500L : durationMillis;
        boolean fade = (defaultsMask & 4) != 0 ? false : fadeOut;
        this.targetDrawable = targetDrawable;
        this.durationMillis = duration;
        this.fadeOut = fade;
    }

    @Override
    public void draw(Canvas canvas) {
        if (startTime == 0L) {
            startTime = System.currentTimeMillis();
        }
        int fadeValue = fadeOut ? 255 - alpha : alpha;
        targetDrawable.setAlpha(fadeValue);
        targetDrawable.draw(canvas);
        // Scheduling stops once progress reaches 255, so the last frame leaves the drawable fully
        // shown or fully hidden.
        if (alpha < 255) {
            scheduleSelf(new Runnable() {
                @Override
                public final void run() {
                    FadeInDrawable drawable = FadeInDrawable.this;
                    long now = System.currentTimeMillis();
                    // Example: 500 ms duration and 250 ms elapsed give 250 * 255 / 500 = 127.
                    // durationMillis must be nonzero; the clamp stops progress overshooting once
                    // the time has run out.
                    drawable.alpha = (int) ((now - drawable.startTime) * 255 / drawable.durationMillis);
                    if (drawable.alpha > 255) {
                        drawable.alpha = 255;
                    }
                    drawable.invalidateSelf();
                }
            }, SystemClock.uptimeMillis() + 16L);
        }
    }

    @Override
    public void getOutline(Outline outline) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            outline.setRect(getBounds());
        } else {
            super.getOutline(outline);
        }
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        targetDrawable.setBounds(bounds.left, bounds.top, bounds.right, bounds.bottom);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        targetDrawable.setColorFilter(colorFilter);
    }

    public FadeInDrawable(Drawable targetDrawable, long durationMillis, boolean fadeOut) {
        this.targetDrawable = targetDrawable;
        this.durationMillis = durationMillis;
        this.fadeOut = fadeOut;
    }

    /**
     * Only the drawable is given: 500 ms fade-in (defaults bits 2 and 4).
     */
    public FadeInDrawable(Drawable targetDrawable) {
        this(targetDrawable, 0L, false, 6);
    }

    public FadeInDrawable() {
        // All three defaults: the translucent black fill, 500 ms and a fade-in.
        this(null, 0L, false, 7);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
