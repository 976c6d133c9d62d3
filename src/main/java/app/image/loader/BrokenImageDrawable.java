/*
 * Placeholder drawable that fills its bounds with an optional background color and draws a
 * fixed-size broken-image icon near the top-left corner. The icon sits inside a padded square and
 * is hidden whenever the drawable's bounds are too small to hold it. Alpha and color filters reach
 * only the icon, not the background. Redraw requests from the icon become invalidations of this
 * drawable. mutate builds a separate copy from the icon's constant state.
 */
package app.image.loader;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.gardeza.zalnovio.net.R;

import java.util.Objects;

import app.anim.config.ContextUtilsKt;
import app.graphics.ViewExtensionsKt;

public final class BrokenImageDrawable extends Drawable implements Drawable.Callback {
    /**
     * PADDING, then SIZE, then PADDING adds up to MIN_SIZE: 3 + 24 + 3 = 30 dp, so the icon fits
     * with equal margins exactly when both sides reach MIN_SIZE.
     */
    public static final int PADDING = ViewExtensionsKt.dpToPxInt(3);
    public static final int SIZE = ViewExtensionsKt.dpToPxInt(24);
    public static final int MIN_SIZE = ViewExtensionsKt.dpToPxInt(30);

    public Drawable iconDrawable;
    /**
     * The default of zero equals Color.TRANSPARENT, so nothing is filled until a caller assigns
     * this field.
     */
    public int backgroundColor;

    public BrokenImageDrawable(Context context) {
        super();
        ContextUtilsKt.prepare(context);
        iconDrawable = ViewExtensionsKt.getDrawableCompat(context, R.drawable.broken_image);
        // These bounds are set once and never moved by onBoundsChange, so the icon stays at the
        // top-left whatever size the drawable has.
        iconDrawable.setBounds(PADDING, PADDING, PADDING + SIZE, PADDING + SIZE);
        iconDrawable.setCallback(this);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }

    @Override
    public void draw(Canvas canvas) {
        int backgroundColor = this.backgroundColor;
        if (backgroundColor != Color.TRANSPARENT) {
            canvas.drawColor(backgroundColor);
        }

        if (iconDrawable.isVisible()) {
            iconDrawable.draw(canvas);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        iconDrawable.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        iconDrawable.setColorFilter(colorFilter);
    }

    @Override
    public void invalidateDrawable(Drawable drawable) {
        // Any change in the icon redraws the whole placeholder.
        invalidateSelf();
    }

    @Override
    public void scheduleDrawable(Drawable drawable, Runnable runnable, long l) {
    }

    @Override
    public void unscheduleDrawable(Drawable drawable, Runnable runnable) {
    }

    @Override
    public Drawable mutate() {
        return new BrokenImageDrawable(this);
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);

        // The icon is only shown when the bounds are large enough to hold it.
        iconDrawable.setVisible(bounds.width() >= MIN_SIZE && bounds.height() >= MIN_SIZE, false);
    }

    public BrokenImageDrawable(BrokenImageDrawable src) {
        super();
        Drawable src_iconDrawable = src.iconDrawable;
        Drawable.ConstantState constantState = src_iconDrawable.getConstantState();
        // Throws NullPointerException if the icon cannot supply a constant state, because the copy
        // needs its own icon instance built from that state.
        Objects.requireNonNull(constantState);
        Drawable drawable = constantState.newDrawable();
        iconDrawable = drawable;
        iconDrawable.setBounds(src_iconDrawable.getBounds());
        iconDrawable.setCallback(this);
        backgroundColor = src.backgroundColor;
    }
}
