/*
 * A drawable that paints a cached bitmap. Each time it gets non-empty bounds, it renders a
 * vertical gradient between two app colours, lays the background pattern over it and, for
 * DARK_FOREGROUND, fills a dark colour on top. draw only copies that bitmap to the canvas origin,
 * so nothing shows until the first non-empty bounds arrive.
 */
package ui.loading;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import app.anim.config.ContextUtilsKt;
import app.graphics.ViewExtensionsKt;
import app.progress.BaseDrawable;

import com.gardeza.zalnovio.net.R;

public final class GradientBackground extends BaseDrawable {
    public Bitmap bitmap;
    public final Context context;
    public final OverlayStyle overlay;

    public enum OverlayStyle {
        NONE,
        DARK_FOREGROUND
    }

    public GradientBackground(Context context, OverlayStyle overlayStyle) {
        this.context = context;
        this.overlay = overlayStyle;
    }

    @Override // app.progress.BaseDrawable
    public void draw(Canvas canvas) {
        Bitmap current = this.bitmap;
        // Before any usable bounds the bitmap is null and nothing is drawn.
        if (current != null) {
            canvas.drawBitmap(current, 0.0f, 0.0f, (Paint) null);
        }
    }

    @Override // app.progress.BaseDrawable, android.graphics.drawable.Drawable
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Null or empty bounds keep the previous bitmap and skip createBitmap, which rejects zero
        // sizes.
        if (bounds != null && (!bounds.isEmpty())) {
            ContextUtilsKt.checkForDrawable(this.context);
            Drawable pattern = ViewExtensionsKt.getDrawable(this.context, R.drawable.application_bg_pattern);
            // The pattern is sized to the full bounds so that it covers the whole bitmap.
            pattern.setBounds(bounds);
            Paint paint = new Paint();
            float height = (float) bounds.height();
            ContextUtilsKt.checkForColor(this.context);
            int topColor = androidx.core.content.ContextCompat.getColor(this.context, R.color.app_gradient_top);
            ContextUtilsKt.checkForColor(this.context);
            int bottomColor = androidx.core.content.ContextCompat.getColor(this.context, R.color.app_gradient_bottom);
            // The gradient runs from the top colour at y 0 to the bottom colour at the bounds
            // height; MIRROR only matters outside that span.
            paint.setShader(new LinearGradient(0.0f, 0.0f, 0.0f, height, topColor, bottomColor, Shader.TileMode.MIRROR));
            // The bitmap matches the bounds' size but is drawn at 0, 0, so the bounds' left and
            // top are not applied.
            Bitmap result = Bitmap.createBitmap(bounds.width(), bounds.height(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            canvas.drawPaint(paint);
            // Order matters: the gradient comes first, then the pattern, then the optional
            // overlay, each drawn over the last.
            pattern.draw(canvas);
            if (this.overlay == OverlayStyle.DARK_FOREGROUND) {
                ContextUtilsKt.checkForColor(this.context);
                // drawColor fills the whole bitmap with the sidebar colour, using normal blending
                // over what is already there.
                canvas.drawColor(androidx.core.content.ContextCompat.getColor(this.context, R.color.sidebar_dark_bg));
            }
            this.bitmap = result;
        }
    }

    public GradientBackground(Context context, OverlayStyle overlayStyle, int defaults) {
        OverlayStyle style;
        // Bit 2 set means the overlay argument was left out.
        if ((defaults & 2) != 0) {
            style = OverlayStyle.NONE;
        } else {
            style = overlayStyle;
        }
        this.context = context;
        this.overlay = style;
    }
}
