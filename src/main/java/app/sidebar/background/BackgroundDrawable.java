/*
 * Paints the sidebar background in three layers, in this order: a horizontal white gradient over
 * the whole bounds, a radial white glow near the left edge, and a solid accent-coloured stripe
 * lineWidth wide at the far left. Both widths come from dimension resources read in the
 * constructor. Every paint is built once there and reused on each draw.
 */
package app.sidebar.background;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;

import com.gardeza.zalnovio.net.R;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import app.anim.config.ContextUtilsKt;
import app.progress.BaseDrawable;

import kotlin.jvm.internal.Intrinsics;

public final class BackgroundDrawable extends BaseDrawable {
    public final float sidebarWidth;
    public final float lineWidth;
    public final Paint gradientPaint;
    public final Paint glowPaint;
    public final Paint accentPaint;

    public BackgroundDrawable(Context context) {
        super();
        Intrinsics.checkParameterIsNotNull(context, "context");

        sidebarWidth = context.getResources().getDimension(R.dimen.sidebar_width);
        lineWidth = context.getResources().getDimension(R.dimen.sidebar_item_bg_line_width);
        // The radial glow uses sidebarWidth / 2 as its radius, and that radius must be positive. A
        // zero or negative width is therefore rejected here with IllegalArgumentException.
        if (!(sidebarWidth > 0)) {
            String message = "Failed requirement.";
            throw new IllegalArgumentException(message.toString());
        }

        Paint gradient = new Paint();
        // Fades from alpha 60 at x = lineWidth to alpha 1 at x = sidebarWidth. REPEAT restarts the
        // fade every (sidebarWidth - lineWidth) pixels when the bounds are wider than that.
        gradient.setShader(new LinearGradient(lineWidth, 0,
                sidebarWidth, 0,
                Color.argb(60, 255, 255, 255),
                Color.argb(1, 255, 255, 255),
                Shader.TileMode.REPEAT));

        gradientPaint = gradient;

        Paint glow = new Paint();
        // Centred lineWidth pixels left of the drawable and halfway down the first sidebarWidth
        // pixels. It fades from alpha 140 to transparent over a radius of half the width.
        glow.setShader(new RadialGradient(-lineWidth, sidebarWidth / 2, sidebarWidth / 2,
                Color.argb(140, 255, 255, 255),
                Color.TRANSPARENT, Shader.TileMode.CLAMP));

        glowPaint = glow;
        Paint accentPaint = new Paint();
        ContextUtilsKt.ensureColors(context);
        accentPaint.setColor(ContextCompat.getColor(context, R.color.colorAccent));
        this.accentPaint = accentPaint;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Intrinsics.checkParameterIsNotNull(canvas, "canvas");

        Rect bounds = getBounds();
        Intrinsics.checkExpressionValueIsNotNull(bounds, "bounds");
        canvas.drawRect(bounds, gradientPaint);
        // The glow rectangle is 10 pixels narrower than half the sidebar width. Like the stripe
        // below, it starts at 0,0 rather than at bounds.left and bounds.top.
        canvas.drawRect(0, 0, sidebarWidth / 2 - 10, bounds.bottom, glowPaint);
        canvas.drawRect(0, 0, lineWidth, bounds.bottom, accentPaint);
    }
}
