/*
 * Fills the bounds with one colour, apart from a V-shaped notch cut down from the top edge. The
 * notch's depth comes from a dimension resource, and its point sits at the horizontal centre.
 */
package app.sidebar.bottombox;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import com.gardeza.zalnovio.net.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.anim.config.ContextUtilsKt;
import app.progress.BaseDrawable;

import kotlin.jvm.internal.Intrinsics;

public final class BottomBoxBackground extends BaseDrawable {
    public final float triangleHeight;
    public final Path trianglePath;
    public final Paint fillPaint;

    public BottomBoxBackground(Context context) {
        super();
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.trianglePath = new Path();
        Paint paint = new Paint();
        ContextUtilsKt.ensureColors(context);
        paint.setColor(ContextCompat.getColor(context, R.color.sidebar_bottom_content));
        this.fillPaint = paint;

        this.triangleHeight = context.getResources().getDimension(R.dimen.sidebar_bottom_bg_triangle_height);

    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Intrinsics.checkParameterIsNotNull(canvas, "canvas");
        canvas.drawPath(this.trianglePath, this.fillPaint);
    }

    /**
     * Rebuilds the path on each bounds change, while a null bounds keeps the previous path. With
     * bounds 0,0,200,100 and a triangle height of 20, the points are (0,0), (100,20), (200,0),
     * (200,100) and (0,100). The first point and the notch's y values are absolute, not offset by
     * bounds.left or bounds.top.
     */
    @Override
    public void onBoundsChange(@Nullable Rect bounds) {
        super.onBoundsChange(bounds);
        if (bounds != null) {
            RectF rectF = new RectF(bounds);
            Path path = this.trianglePath;
            path.reset();
            path.moveTo(0.0F, 0.0F);
            path.lineTo(rectF.centerX(), this.triangleHeight);
            path.lineTo(rectF.right, 0.0F);
            path.lineTo(rectF.right, rectF.bottom);
            path.lineTo(rectF.left, rectF.bottom);
            path.close();
        }

    }

}
