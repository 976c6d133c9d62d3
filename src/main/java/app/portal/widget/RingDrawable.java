/*
 * Draws a selection ring as two concentric full circles: a solid stroke at the avatar's radius and
 * a lighter, thinner halo just outside it. The constructor scales the named thickness dimensions,
 * centres both circles in a box padded by twice the two thicknesses, and fills in the rects and
 * paints that draw uses. RingProgressProperty reshapes those same paints and rects while it
 * animates.
 */
package app.portal.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import app.progress.BaseDrawable;
import app.anim.config.ContextUtilsKt;
import app.graphics.ViewExtensionsKt;
import app.portal.builder.Colors;

public final class RingDrawable extends BaseDrawable {
    /**
     * Each drawable owns one RingState whose newDrawable copies this instance, so the copy shares
     * its paints and rects until mutate is called.
     */
    public final RingState constantState;
    public float centerX;
    public float centerY;
    public float innerRadius;
    public RectF innerRect;
    public Paint innerPaint;
    public float radius;
    public float ringProgress;
    public float ringThickness;
    public float ringoutThickness;
    /**
     * AvatarToggle sets this on the first check and animates the ring from 0 on later checks.
     */
    public boolean animated;
    public RectF outerRect;
    public Paint strokePaint;

    public final class RingState extends Drawable.ConstantState {
        @Override
        public Drawable newDrawable() {
            return new RingDrawable(RingDrawable.this);
        }

        @Override
        public int getChangingConfigurations() {
            return 0;
        }
    }

    public RingDrawable(Context context, float width, float height, float scale) {
        super();
        this.constantState = new RingState();
        // Paint flag 1 is ANTI_ALIAS_FLAG, which gives smooth circle edges.
        this.strokePaint = new Paint(1);
        this.outerRect = new RectF();
        this.innerPaint = new Paint(1);
        this.innerRect = new RectF();
        Resources resources = context.getResources();
        ContextUtilsKt.getScreenStateKey(resources);
        String packageName = context.getPackageName();
        this.ringThickness = ((float) ViewExtensionsKt.getDimensionPixelSizeByName(resources, "avatar_ring_thickness", packageName)) * scale;
        this.radius = (width / ((float) 2)) * scale;
        this.strokePaint.setColor(Colors.INSTANCE.parseColor("colButton"));
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setStrokeWidth(this.ringThickness);
        Resources resources2 = context.getResources();
        ContextUtilsKt.getScreenStateKey(resources2);
        String packageName2 = context.getPackageName();
        this.ringoutThickness = ((float) ViewExtensionsKt.getDimensionPixelSizeByName(resources2, "avatar_ringout_thickness", packageName2)) * scale;
        // The halo is centred outside the ring's stroke by half its own width. Example with width
        // 90, scale 1, ring thickness 4 and halo thickness 2: radius 45, innerRadius 45 + 4 + 1 =
        // 50.
        this.innerRadius = (this.radius + this.ringThickness) + (this.ringoutThickness / ((float) 2));
        this.innerPaint.setColor(Colors.INSTANCE.parseColorWithAlpha("colButton", 69));
        this.innerPaint.setStyle(Paint.Style.STROKE);
        this.innerPaint.setStrokeWidth(this.ringoutThickness);
        float ringsWidth = (this.ringThickness + this.ringoutThickness) * ((float) 2);
        // Continuing the example: the padded box is 90 + 12 = 102 wide and centerX is 51. The
        // outer rect spans 6 to 96 and the halo rect 1 to 101, so with its 2-pixel stroke the halo
        // just reaches both edges.
        this.centerX = ((width * scale) + ringsWidth) / ((float) 2);
        this.centerY = (ringsWidth + (height * scale)) / ((float) 2);
        this.outerRect.set(this.centerX - this.radius, this.centerY - this.radius, this.centerX + this.radius, this.centerY + this.radius);
        this.innerRect.set(this.centerX - this.innerRadius, this.centerY - this.innerRadius, this.centerX + this.innerRadius, this.centerY + this.innerRadius);
    }

    public RingDrawable(RingDrawable ringDrawable) {
        this.constantState = new RingState();
        this.strokePaint = new Paint(1);
        this.outerRect = new RectF();
        this.innerPaint = new Paint(1);
        this.innerRect = new RectF();
        this.centerX = ringDrawable.centerX;
        this.centerY = ringDrawable.centerY;
        this.ringThickness = ringDrawable.ringThickness;
        this.radius = ringDrawable.radius;
        // The paints and rects are shared with the source, not copied; mutate replaces them with
        // copies.
        this.strokePaint = ringDrawable.strokePaint;
        this.outerRect = ringDrawable.outerRect;
        this.ringoutThickness = ringDrawable.ringoutThickness;
        this.innerRadius = ringDrawable.innerRadius;
        this.innerPaint = ringDrawable.innerPaint;
        this.innerRect = ringDrawable.innerRect;
    }

    @Override
    public void draw(Canvas canvas) {
        // The halo is drawn first so the main ring paints over it where they overlap; useCenter
        // false draws rings rather than filled wedges.
        canvas.drawArc(this.innerRect, 0.0f, 360.0f, false, this.innerPaint);
        canvas.drawArc(this.outerRect, 0.0f, 360.0f, false, this.strokePaint);
    }

    @Override
    public Drawable.ConstantState getConstantState() {
        return this.constantState;
    }

    @Override
    public Drawable mutate() {
        RingDrawable copy = new RingDrawable(this);
        copy.strokePaint = new Paint(this.strokePaint);
        copy.innerPaint = new Paint(this.innerPaint);
        copy.outerRect = new RectF(this.outerRect);
        copy.innerRect = new RectF(this.innerRect);
        return copy;
    }

    @Override
    public void setAlpha(int alpha) {
        this.strokePaint.setAlpha(alpha);
        // The halo keeps 30 percent of the requested alpha, so 255 gives 76.
        this.innerPaint.setAlpha((int) (((double) alpha) * 0.3d));
    }

    @Override
    public int getOpacity() {
        // -2 is PixelFormat.TRANSLUCENT, since only the stroked circles are painted.
        return -2;
    }
}
