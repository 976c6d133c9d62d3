/*
 * Draws chips cut from one horizontal sheet image that holds seven equal chips. Two clip drawables
 * over the shared sheet select regions: leftChip, which ChipDrawableFactory replaces to show
 * another chip, and rightChip, which shows the last chip. Both receive this drawable's bounds.
 * rightChip is drawn first, so leftChip lands on top. The copy constructor shares the sheet but
 * takes the clip drawables through mutate(), so each copy can change its clips.
 */
package app.image.loader;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import app.anim.config.ContextUtilsKt;
import app.progress.BaseDrawable;
import app.progress.ScaledClipDrawable;
import app.graphics.ViewExtensionsKt;

public final class ChipDrawable extends BaseDrawable {

    public final int chipWidth, chipHeight;

    public final Drawable chipSheet;
    public ScaledClipDrawable leftChip;

    public final ScaledClipDrawable rightChip;
    /**
     * Index of the chip that leftChip currently shows. It starts at 0, which matches the first
     * region the constructor builds.
     */
    public int chipIndex;

    @Override
    public int getIntrinsicHeight() {
        return chipSheet.getIntrinsicHeight();
    }

    @Override
    public int getIntrinsicWidth() {
        // Reports the width of one chip, not of the whole sheet.
        return chipWidth;
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        leftChip.setBounds(bounds);
        rightChip.setBounds(bounds);
    }

    @Override
    public void draw(Canvas canvas) {
        // Order matters: leftChip is drawn last and so covers rightChip where they overlap.
        rightChip.draw(canvas);
        leftChip.draw(canvas);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // Chips ignore color filters.
    }

    public ChipDrawable(Context context) {
        super();
        // Looks the sheet up by name at runtime. getIdentifier returns 0 when no such drawable
        // exists, which fails the requirement on the next line.
        int drawableId = context.getResources().getIdentifier("chips", "drawable", context.getPackageName());
        if (!(drawableId != 0)) throw new IllegalArgumentException("Failed requirement.".toString());
        ContextUtilsKt.prepare(context);
        chipSheet = ViewExtensionsKt.getDrawableCompat(context, drawableId);
        chipSheet.setBounds(0, 0, chipSheet.getIntrinsicWidth(), chipSheet.getIntrinsicHeight());
        // The sheet holds seven chips side by side.
        chipWidth = chipSheet.getIntrinsicWidth() / 7;
        chipHeight = chipSheet.getIntrinsicHeight();
        // Integer division drops leftover pixels. A 705-pixel sheet gives chipWidth 100, with
        // leftChip covering 0 to 100 and rightChip covering 600 to 705.
        leftChip = new ScaledClipDrawable(chipSheet, new Rect(0, 0, chipWidth, chipHeight));
        rightChip = new ScaledClipDrawable(chipSheet,
                new Rect(chipWidth * 6, 0, chipSheet.getIntrinsicWidth(), chipHeight));
    }

    public ChipDrawable(ChipDrawable chipDrawable) {
        super();
        chipSheet = chipDrawable.chipSheet;
        // chipIndex is copied together with leftChip so that the two stay in step.
        chipIndex = chipDrawable.chipIndex;
        chipWidth = chipDrawable.chipWidth;
        chipHeight = chipDrawable.chipHeight;
        leftChip = (ScaledClipDrawable) chipDrawable.leftChip.mutate();
        rightChip = (ScaledClipDrawable) chipDrawable.rightChip.mutate();
    }
}
