/*
 * Draws a backdrop made of a gradient with a shadow strip along its right edge. The backdrop is
 * rendered into one static bitmap the first time any instance receives non-empty bounds, and every
 * instance reuses it afterwards. In horizontal mode draw paints a mirrored copy and, when the
 * bounds are wider than the bitmap, a second plain copy to its right. Otherwise it paints one
 * plain copy. Before the first non-empty bounds arrive, draw paints nothing.
 */
package app.client.game.ui.board.draw.background;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import ui.loading.GradientBackground;
import app.graphics.ViewExtensionsKt;
import app.progress.BaseDrawable;

import com.gardeza.zalnovio.net.R;

public final class HorizontalShadowDrawable extends BaseDrawable {
    /**
     * Static, so all instances draw the same bitmap, sized by whichever instance first got
     * non-empty bounds; later bounds changes never rebuild it.
     */
    public static Bitmap sharedShadow;
    public static final Companion Companion = new Companion(null);
    public Bitmap bitmap;
    public final Context context;
    /**
     * Selects between the mirrored-and-repeated layout and a single plain copy in draw.
     */
    public final boolean horizontal;

    public HorizontalShadowDrawable(Context context2, boolean z2) {
        this.context = context2;
        this.horizontal = z2;
    }

    @Override
    public void draw(Canvas canvas) {
        Bitmap bitmap2 = this.bitmap;
        if (bitmap2 != null) {
            if (this.horizontal) {
                // mirrored copy, repeated unmirrored to its right when the bounds are wider
                canvas.drawBitmap(bitmap2, ViewExtensionsKt.getFlipMatrix(bitmap2, false, 1.0f), null);
                if (getBounds().width() > bitmap2.getWidth()) {
                    float width = (float) bitmap2.getWidth();
                    float f = (float) 0;
                    // save and restoreToCount keep the translation from leaking into later drawing
                    // on the caller's canvas, even if drawBitmap throws.
                    int save = canvas.save();
                    canvas.translate(width, f);
                    try {
                        canvas.drawBitmap(bitmap2, f, f, null);
                    } finally {
                        canvas.restoreToCount(save);
                    }
                }
            } else {
                canvas.drawBitmap(bitmap2, 0.0f, 0.0f, null);
            }
        }
    }

    @Override
    public void onBoundsChange(Rect rect) {
        super.onBoundsChange(rect);
        // Null or empty bounds leave the current bitmap in place; a zero-sized bitmap could not be
        // created anyway.
        if (rect != null && !rect.isEmpty()) {
            Context context2 = this.context;
            Bitmap bitmap2 = sharedShadow;
            // the shadow bitmap is rendered once for the first non-empty bounds and shared
            if (bitmap2 == null) {
                Resources resources = context2.getResources();
                int dimensionPixelSize = resources.getDimensionPixelSize(R.dimen.game_background_shadow_size);
                GradientBackground gradientBackground = new GradientBackground(context2, null, 2);
                Drawable drawable = ViewExtensionsKt.getDrawable(context2, R.drawable.game_background_shadow);
                gradientBackground.setBounds(rect);
                // The strip runs from one shadow size inside the right edge to half a size beyond
                // it. With a rect spanning 0 to 1000 and a 40 px size it covers 960 to 1020, and
                // the part past 1000 falls outside the bitmap.
                drawable.setBounds(new Rect(rect.right - dimensionPixelSize, rect.top, rect.right + (dimensionPixelSize / 2), rect.bottom));
                Bitmap createBitmap = Bitmap.createBitmap(rect.width(), rect.height(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(createBitmap);
                // The gradient is painted first so the shadow strip lands on top of it.
                gradientBackground.draw(canvas);
                drawable.draw(canvas);
                sharedShadow = createBitmap;
                bitmap2 = createBitmap;
            }
            this.bitmap = bitmap2;
        }
    }

    public static final class Companion {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }
    }
}
