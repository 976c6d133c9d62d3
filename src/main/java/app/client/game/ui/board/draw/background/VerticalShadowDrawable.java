/*
 * Draws a backdrop made of a gradient with a shadow strip along its top edge. The backdrop is
 * rendered into one static bitmap the first time any instance receives non-empty bounds, and every
 * instance reuses it afterwards. When horizontal is true, draw paints a single flipped copy.
 * Otherwise it paints a plain copy, plus a flipped copy underneath when the bounds are taller than
 * the bitmap. Before the first non-empty bounds arrive, draw paints nothing.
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

public final class VerticalShadowDrawable extends BaseDrawable {
    /**
     * Static, so every instance shares the bitmap sized by the first non-empty bounds; it is never
     * rebuilt afterwards.
     */
    public static Bitmap sharedShadow;
    public static final Companion Companion = new Companion(null);
    public Bitmap bitmap;
    public final Context context;
    /**
     * Despite its name, true selects the single flipped copy and false the stacked
     * plain-and-flipped layout.
     */
    public final boolean horizontal;

    public VerticalShadowDrawable(Context context2, boolean z2) {
        this.context = context2;
        this.horizontal = z2;
    }

    @Override
    public void draw(Canvas canvas) {
        Bitmap bitmap2 = this.bitmap;
        if (bitmap2 != null) {
            if (this.horizontal) {
                canvas.drawBitmap(bitmap2, ViewExtensionsKt.getFlipMatrix(bitmap2, true, 1.0f), null);
            } else {
                // plain copy, with a mirrored copy below it when the bounds are taller
                canvas.drawBitmap(bitmap2, 0.0f, 0.0f, null);
                if (getBounds().height() > bitmap2.getHeight()) {
                    // The saved count restores the canvas after the translated draw, even if
                    // drawing throws.
                    int save = canvas.save();
                    canvas.translate(0.0f, (float) bitmap2.getHeight());
                    try {
                        canvas.drawBitmap(bitmap2, ViewExtensionsKt.getFlipMatrix(bitmap2, true, 1.0f), null);
                    } finally {
                        canvas.restoreToCount(save);
                    }
                }
            }
        }
    }

    @Override
    public void onBoundsChange(Rect rect) {
        super.onBoundsChange(rect);
        // Null or empty bounds keep the previous bitmap, since a zero-sized bitmap cannot be
        // created.
        if (rect != null && !rect.isEmpty()) {
            Context context2 = this.context;
            Bitmap bitmap2 = sharedShadow;
            // the shadow bitmap is rendered once for the first non-empty bounds and shared
            if (bitmap2 == null) {
                Resources resources = context2.getResources();
                int dimensionPixelSize = resources.getDimensionPixelSize(R.dimen.game_background_shadow_size);
                GradientBackground gradientBackground = new GradientBackground(context2, null, 2);
                Drawable drawable = ViewExtensionsKt.getDrawable(context2, R.drawable.game_background_shadow_vertical);
                gradientBackground.setBounds(rect);
                // The strip runs from half a shadow size above the top edge to one size below it.
                // With top 0 and a 40 px size it covers -20 to 40, so 40 px remain visible inside
                // the bitmap.
                drawable.setBounds(new Rect(rect.left, rect.top - (dimensionPixelSize / 2), rect.right, rect.top + dimensionPixelSize));
                Bitmap createBitmap = Bitmap.createBitmap(rect.width(), rect.height(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(createBitmap);
                // Gradient first, then the shadow strip, so the shadow sits on top.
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
