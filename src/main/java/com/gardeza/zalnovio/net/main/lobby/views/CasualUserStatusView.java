/*
 * Draws a badge bitmap scaled to fit the view with its aspect ratio kept, and shows a level from 0
 * to 99 in a child TextView laid over the same area. onSizeChanged computes the fitted rectangle,
 * uses it both for the drawable bounds and for the text area, sizes the font and measures the
 * child. onLayout then places the child in that rectangle. setLevel and onSizeChanged both call
 * updateTextSize, so the font follows both the digit count and the badge height.
 */
package com.gardeza.zalnovio.net.main.lobby.views;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.anim.config.ContextUtilsKt;
import app.graphics.ViewExtensionsKt;

import com.gardeza.zalnovio.net.R;

public final class CasualUserStatusView extends ViewGroup {
    /**
     * Badge bitmap; its bounds are set only in onSizeChanged.
     */
    public final BitmapDrawable background;
    public final TextView levelText;
    /**
     * Area the level text fills. It is empty until the first onSizeChanged, so any text size set
     * before then is 0.
     */
    public final Rect textRect;
    /**
     * Current level, kept within 0..99 by setLevel; it starts at 0.
     */
    public int level;

    public CasualUserStatusView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attributeSet, "attrs");
        ContextUtilsKt.drawableContext(context);
        this.background = (BitmapDrawable) ViewExtensionsKt.getDrawable(context, R.drawable.casual_user_status);
        this.levelText = (TextView) ViewExtensionsKt.inflateChild(this, R.layout.casual_status_text);
        this.textRect = new Rect();
        // A ViewGroup with the will-not-draw flag set has its draw step skipped. Clearing the flag
        // makes the draw override below run.
        setWillNotDraw(false);
        addView(this.levelText);
        // Lets the drawable ask this view to invalidate itself.
        this.background.setCallback(this);
    }

    public final void updateTextSize() {
        // Two-digit levels get a smaller font. With a 100 px high text area, level 7 gets 45 px
        // and level 12 gets 38 px.
        float scale = ((float) this.level) > 9.0f ? 0.38f : 0.45f;
        TextView textView = this.levelText;
        ViewExtensionsKt.setTextSizePx(textView, ((float) this.textRect.height()) * scale);
    }

    @Override
    public void draw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        // The badge is painted before super.draw, so the child text appears on top of it.
        this.background.draw(canvas);
        super.draw(canvas);
    }

    public final int getLevel() {
        return this.level;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        TextView textView = this.levelText;
        Rect rect = this.textRect;
        Intrinsics.checkNotNullParameter(textView, "$this$layout");
        Intrinsics.checkNotNullParameter(rect, "rect");
        // Ignores the bounds passed in and places the child only from textRect, which
        // onSizeChanged has already fitted to the view.
        textView.layout(rect.left, rect.top, rect.right, rect.bottom);
    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        int intrinsicWidth = this.background.getIntrinsicWidth();
        int intrinsicHeight = this.background.getIntrinsicHeight();
        float drawableWidth = (float) intrinsicWidth;
        float drawableHeight = (float) intrinsicHeight;
        float viewWidth = (float) width;
        float viewHeight = (float) height;
        // Fit the drawable into the view, keeping its aspect ratio and centering it
        boolean wider = drawableWidth / drawableHeight > viewWidth / viewHeight;
        Rect rect = new Rect();
        if (wider) {
            int fittedHeight = (int) ((viewWidth / drawableWidth) * drawableHeight);
            int offset = (height - fittedHeight) / 2;
            rect.set(0, offset, width, fittedHeight + offset);
        } else {
            int fittedWidth = (int) ((viewHeight / drawableHeight) * drawableWidth);
            int offset = (width - fittedWidth) / 2;
            rect.set(offset, 0, fittedWidth + offset, height);
        }
        BitmapDrawable bitmapDrawable = this.background;
        bitmapDrawable.setBounds(rect);
        this.textRect.set(rect);
        Rect textBounds = this.textRect;
        // The factor is 0, so the bottom edge does not move and the text covers the whole badge
        // rectangle.
        textBounds.bottom -= (int) (((float) rect.height()) * 0.0f);
        updateTextSize();
        TextView textView = this.levelText;
        // 1073741824 is View.MeasureSpec.EXACTLY
        int widthSpec = View.MeasureSpec.makeMeasureSpec(this.textRect.width(), 1073741824);
        // EXACTLY specs force the child to the text area's size, so its measured size matches the
        // bounds onLayout gives it.
        textView.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(this.textRect.height(), 1073741824));
    }

    public final void setLevel(int level) {
        boolean valid = false;
        // Values outside 0..99 throw IllegalArgumentException and leave both the level and the
        // text unchanged.
        if (level >= 0 && 99 >= level) {
            valid = true;
        }
        if (valid) {
            this.level = level;
            updateTextSize();
            this.levelText.setText(String.valueOf(level));
            return;
        }
        throw new IllegalArgumentException("Failed requirement.".toString());
    }
}
