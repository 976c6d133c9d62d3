/*
 * Draws one die by cropping a cell from a 16-column sprite sheet, with optional stroked rings and
 * a horizontal mirror, and keeps an optional shadow view in step with it. setDie maps a die to the
 * last cell of its face's frame range, and setFrameIndex turns a cell index into the pixel offsets
 * drawFace uses. The view size and drawOffset come from dimension resources so the cell sits
 * centred inside the outer ring. The overrides of setScaleX, setTranslationX, setTranslationY,
 * setVisibility and setAlpha forward each change to ownedShadow.
 */
package com.fenbeza.zalnovio.main.game.views;

import kotlin.ranges.IntRange;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.gardeza.zalnovio.net.R;

import app.anim.config.ContextUtilsKt;
import app.zalnovio.state.Die;
import app.graphics.ViewExtensionsKt;

public final class DieView extends View {
    /**
     * Seven cell ranges, one per face value 0..6: face 0 spans cells 0..15 and each of faces 1..6
     * spans 40 cells.
     */
    public static final IntRange[] faceRanges = {new IntRange(0, 15), new IntRange(16, 55), new IntRange(56, 95), new IntRange(96, 135), new IntRange(136, 175), new IntRange(176, 215), new IntRange(216, 255)};
    public final Paint bitmapPaint;
    public final Paint circlePaint;
    public final Bitmap diceSheet;
    public final int drawOffset;
    public final float innerRadius;
    public final float outerRadius;
    public final int strokeWidth;
    public final int viewSize;
    public final int frameSize;
    public final Rect clipBounds;
    public View ownedShadow;
    public boolean mirrored;
    public int frameIndex;

    public int frameOffsetX;
    public int frameOffsetY;
    public boolean drawCircles;

    public Die dieValue;

    public DieView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ContextUtilsKt.drawableContext(context);
        Bitmap bitmap = ((BitmapDrawable) ViewExtensionsKt.getDrawableCompat(context, R.drawable.dice_frames)).getBitmap();
        this.diceSheet = bitmap;
        this.frameSize = this.diceSheet.getWidth() / 16;
        Resources resources = getResources();
        ContextUtilsKt.dimensionResources(resources);
        this.innerRadius = (float) resources.getDimensionPixelSize(R.dimen.board_die_inner_radius);
        Resources resources2 = getResources();
        ContextUtilsKt.dimensionResources(resources2);
        this.outerRadius = (float) resources2.getDimensionPixelSize(R.dimen.board_die_outer_radius);
        Resources resources3 = getResources();
        ContextUtilsKt.dimensionResources(resources3);
        this.strokeWidth = resources3.getDimensionPixelSize(R.dimen.board_die_circle_stroke_width);
        // viewSize fits the outer ring plus its full stroke, and drawOffset centres a frame in it:
        // outer radius 40, stroke 4 and frame 64 give viewSize 84 and drawOffset 2 + 40 - 32 = 10,
        // leaving 10 px on each side.
        this.viewSize = (int) ((((float) 2) * this.outerRadius) + ((float) this.strokeWidth));
        this.drawOffset = (int) ((((float) (this.strokeWidth / 2)) + this.outerRadius) - ((float) (this.frameSize / 2)));
        Paint scaleInPaint = null;
        // On API 28 and above the bitmap is drawn with FILTER_BITMAP_FLAG (2); below that, a null
        // paint uses the default.
        if (Build.VERSION.SDK_INT >= 28) {
            scaleInPaint = new Paint(2);
        }
        this.bitmapPaint = scaleInPaint;
        // Flag 1 is ANTI_ALIAS_FLAG; this paint strokes the rings at strokeWidth.
        Paint fillPaint = new Paint(1);
        fillPaint.setStrokeWidth((float) this.strokeWidth);
        fillPaint.setStyle(Paint.Style.STROKE);
        // onMeasure ignores the specs, so this fixes the measured size at viewSize during
        // construction, letting the shadow setters read getMeasuredWidth and getMeasuredHeight
        // before the first layout; viewSize must already be set here.
        measure(View.MeasureSpec.makeMeasureSpec(1000, Integer.MIN_VALUE), View.MeasureSpec.makeMeasureSpec(1000, Integer.MIN_VALUE));
        this.circlePaint = fillPaint;
        this.dieValue = new Die(0, 0);
        this.clipBounds = new Rect(this.drawOffset, this.drawOffset, this.frameSize + this.drawOffset, this.frameSize + this.drawOffset);
    }

    public final Die getDie() {
        return this.dieValue;
    }

    public final void setDie(Die value) {
        // Only a die that differs by equals updates the frame; face 3, for example, selects cell
        // 135.
        if (!value.equals(this.dieValue)) {
            this.dieValue = value;
            setFrameIndex(faceRanges[value.face].getLast());
            View view = this.ownedShadow;
            if (view != null) {
                boolean z = true;
                if (this.dieValue.face == 0) {
                    z = false;
                }
                // Hides the shadow (GONE) while the face is 0 and makes it VISIBLE otherwise.
                view.setVisibility(!z ? 8 : 0);
            }
            invalidate();
        }
    }

    public final int getFrameIndex() {
        return this.frameIndex;
    }

    public final void setFrameIndex(int index) {
        if (this.frameIndex != index) {
            this.frameIndex = index;
            // With 16 cells per row, cell 135 is column 7, row 8, giving offsets (7 × frameSize, 8
            // × frameSize).
            this.frameOffsetX = (index % 16) * this.frameSize;
            this.frameOffsetY = (index / 16) * this.frameSize;
            invalidate();
        }
    }

    public final void setDrawCircles(boolean value) {
        this.drawCircles = value;
        invalidate();
    }

    public final void setMirror(boolean value) {
        this.mirrored = value;
        invalidate();
    }

    public final float getOuterRadius() {
        return this.outerRadius;
    }

    public final int getStrokeWidth() {
        return this.strokeWidth;
    }

    public final int getViewSize() {
        return this.viewSize;
    }

    @Override // android.view.View
    public void onDraw(Canvas canvas) {
        // A zero die draws nothing, neither rings nor face.
        if (!this.dieValue.isZero()) {
            if (this.drawCircles) {
                float center = ((float) this.viewSize) / 2.0f;
                // A value above 0 draws the outer ring, and above 1 the inner ring too.
                if (this.dieValue.value > 0) {
                    canvas.drawCircle(center, center, this.outerRadius, this.circlePaint);
                }
                if (this.dieValue.value > 1) {
                    canvas.drawCircle(center, center, this.innerRadius, this.circlePaint);
                }
            }
            // This outer save also undoes the clip that drawFace applies.
            int save = canvas.save();
            try {
                if (this.mirrored) {
                    float px = ((float) this.drawOffset) + (((float) this.frameSize) / 2.0f);
                    int save2 = canvas.save();
                    // Flips horizontally about the vertical line through the cell's centre, so the
                    // mirrored face stays in place.
                    canvas.scale(-1.0f, 1.0f, px, 0.0f);
                    try {
                        drawFace(canvas);
                    } finally {
                        canvas.restoreToCount(save2);
                    }
                } else {
                    drawFace(canvas);
                }
            } finally {
                canvas.restoreToCount(save);
            }
        }
    }

    public final void drawFace(Canvas canvas) {
        canvas.clipRect(this.clipBounds);
        // Shifts the whole sheet so the selected cell lands at drawOffset, while the clip hides
        // neighbouring cells.
        canvas.drawBitmap(this.diceSheet, (float) (-this.frameOffsetX + this.drawOffset), (float) (-this.frameOffsetY + this.drawOffset), this.bitmapPaint);
    }

    @Override // android.view.View
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int v = this.viewSize;
        setMeasuredDimension(v, v);
    }

    public final View getOwnedShadow() {
        return this.ownedShadow;
    }

    public final void setOwnedShadow(View view) {
        this.ownedShadow = view;
    }

    @Override // android.view.View
    public void setScaleX(float scaleX) {
        super.setScaleX(scaleX);
        View shadow = this.ownedShadow;
        if (shadow != null) {
            // usualY centres the shadow under the die; with grow = scaleX - 1, scaleX 1.4 moves
            // the shadow down by 0.4 × its height and scales it to 1.2 in both axes. It reads the
            // current translationY, so a later setTranslationY drops this downward shift.
            float usualY = getTranslationY() + getMeasuredHeight() / 2 - shadow.getMeasuredHeight() / 2;
            float grow = scaleX - 1;
            shadow.setTranslationY(((float) shadow.getMeasuredHeight()) * grow + usualY);
            shadow.setScaleX((grow / 2.0f) + ((float) 1));
            shadow.setScaleY(shadow.getScaleX());
        }
    }

    @Override // android.view.View
    public void setTranslationX(float translationX) {
        super.setTranslationX(translationX);
        View shadow = this.ownedShadow;
        if (shadow != null) {
            // Centres the shadow horizontally under the die, halving the measured sizes with
            // integer division.
            shadow.setTranslationX(translationX + getMeasuredWidth() / 2 - shadow.getMeasuredWidth() / 2);
        }
    }

    @Override // android.view.View
    public void setTranslationY(float translationY) {
        super.setTranslationY(translationY);
        View shadow = this.ownedShadow;
        if (shadow != null) {
            shadow.setTranslationY(translationY + getMeasuredHeight() / 2 - shadow.getMeasuredHeight() / 2);
        }
    }

    @Override // android.view.View
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        View shadow = this.ownedShadow;
        if (shadow != null) {
            shadow.setVisibility(visibility);
        }
    }

    @Override // android.view.View
    public void setAlpha(float value) {
        super.setAlpha(value);
        View shadow = this.ownedShadow;
        if (shadow != null) {
            shadow.setAlpha(value);
        }
    }

    public final boolean getMirror() {
        return this.mirrored;
    }
}
