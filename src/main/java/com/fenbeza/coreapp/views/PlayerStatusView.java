/*
 * A view that draws one tier badge cut from a horizontal strip drawable holding four badges side
 * by side. setMetrics must run first: it loads the strip, sets the view width and builds four
 * column rectangles. onMeasure and onDraw then read these, and setStatus picks which column is
 * shown. setAlpha dims the badge rather than the whole view.
 */
package com.fenbeza.coreapp.views;

import kotlin.Lazy;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.anim.ViewUtils;
import app.model.Tier;
import app.ranks.PlayerRank;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerStatusView extends View {
    /**
     * Not the view's own alpha: any value other than exactly 1 draws the badge at 120 of 255;
     * exactly 1 draws it at full opacity.
     */
    public float alpha;
    public int width;
    public Drawable ranksDrawable;
    /**
     * One column per tier ordinal, each spanning the full strip height with top 0.
     */
    public Rect[] ranksRectangles;
    /**
     * UNDEFINED draws nothing.
     */
    public Tier status;

    public PlayerStatusView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attributeSet, "attrs");
        this.status = Tier.UNDEFINED;
        this.alpha = 1.0f;
    }

    public void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        if ((getVisibility() == 0 ? 1 : 0) != 0) {
            Tier tier = this.status;
            if (tier != Tier.UNDEFINED) {
                Rect[] rects = this.ranksRectangles;
                if (rects == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("ranksRectangles");
                    throw null;
                }
                // The tier ordinal indexes the four rectangles, so only tiers with ordinal 0 to 3
                // can be drawn; a higher one throws ArrayIndexOutOfBoundsException.
                Rect rect = rects[tier.ordinal()];
                int save = canvas.save();
                try {
                    // Clips to the column's size at the origin, then shifts the strip left by the
                    // column's start so that this column lands inside the clip. Example: a column
                    // spanning 40 to 80 clips to a width of 40 and translates by -40.
                    canvas.clipRect(0, 0, rect.width(), rect.height());
                    canvas.translate(-rect.left, rect.top);
                    int drawableAlpha = 255;
                    Drawable drawable = this.ranksDrawable;
                    if (drawable != null) {
                        if (!(this.alpha == 1.0f)) {
                            drawableAlpha = 120;
                        }

                        drawable.setAlpha(drawableAlpha);
                        Drawable ranks = this.ranksDrawable;
                        if (ranks != null) {
                            ranks.draw(canvas);
                            // Returning inside try still restores the canvas in finally.
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("ranksDrawable");
                            throw null;
                        }
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("ranksDrawable");
                    throw null;
                } finally {
                    canvas.restoreToCount(save);
                }
            }
        }
    }

    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure specs are ignored: the size is badgeWidth from setMetrics by the strip's height,
        // and measuring before setMetrics throws.
        int width = this.width;
        Drawable drawable = this.ranksDrawable;
        if (drawable != null) {
            setMeasuredDimension(width, drawable.getIntrinsicHeight());
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("ranksDrawable");
            throw null;
        }
    }

    /**
     * Overrides View.setAlpha without calling it, so the view's own transparency is untouched;
     * only the badge opacity in onDraw changes.
     */
    public void setAlpha(float alpha) {
        this.alpha = alpha;
        invalidate();
    }

    public final void setMetrics(PlayerRank playerRank) {
        Intrinsics.checkNotNullParameter(playerRank, "metrics");
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        // An iconRes of 0 leaves drawable null, and the checkNotNull below then throws
        // NullPointerException.
        int iconRes = playerRank.iconRes;
        Lazy holder = ViewUtils.grayscaleFilter;
        Intrinsics.checkNotNullParameter(context, "context");
        Drawable drawable;
        if (iconRes == 0) {
            drawable = null;
        } else {
            drawable = ContextCompat.getDrawable(context, iconRes);
            if (drawable != null) {
                // Bounds are set to the intrinsic size, so the strip draws at its natural scale
                // and the column rectangles match its pixels.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            }
        }
        Intrinsics.checkNotNull(drawable);
        this.ranksDrawable = drawable;
        if (drawable == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ranksDrawable");
            throw null;
        }
        int intrinsicHeight = drawable.getIntrinsicHeight();
        int badgeWidth = playerRank.badgeWidth;
        this.width = badgeWidth;
        Rect[] rects = new Rect[4];
        for (int index = 0; index < 4; index++) {
            Rect rect = new Rect();
            rect.bottom = intrinsicHeight;
            rects[index] = rect;
        }
        this.ranksRectangles = rects;
        // badgeHeight and badgePadding here are cumulative x boundaries, each adding the next
        // PlayerRank field to the previous one. Example: badgeWidth 40, playerRank.badgeHeight 40,
        // playerRank.badgePadding 40 and a strip 160 wide give columns 0-40, 40-80, 80-120 and
        // 120-160.
        final int badgeHeight = badgeWidth + playerRank.badgeHeight;
        final int badgePadding = badgeHeight + playerRank.badgePadding;
        if (rects != null) {
            rects[0].right = badgeWidth;
            if (rects != null) {
                rects[1].left = badgeWidth;
                if (rects != null) {
                    rects[1].right = badgeHeight;
                    if (rects != null) {
                        rects[2].left = badgeHeight;
                        if (rects != null) {
                            rects[2].right = badgePadding;
                            if (rects != null) {
                                rects[3].left = badgePadding;
                                if (rects != null) {
                                    Rect lastRect = rects[3];
                                    Drawable ranks = this.ranksDrawable;
                                    if (ranks != null) {
                                        // The last column runs to the strip's right edge, so its
                                        // width is whatever remains after the first three.
                                        lastRect.right = ranks.getIntrinsicWidth();
                                        // In layout preview a BRONZE badge is shown so that the
                                        // view is not empty.
                                        if (isInEditMode()) {
                                            this.status = Tier.BRONZE;
                                            return;
                                        }
                                        return;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("ranksDrawable");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("ranksRectangles");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("ranksRectangles");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("ranksRectangles");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("ranksRectangles");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("ranksRectangles");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("ranksRectangles");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("ranksRectangles");
        throw null;
    }

    public final void setStatus(Tier status) {
        Intrinsics.checkNotNullParameter(status, "status");
        // Redraws only when the tier actually changes.
        if (this.status != status) {
            this.status = status;
            invalidate();
        }
    }
}
