/*
 * Draws a doubling cube showing its current value, plus a white lock icon when the cube can't be
 * doubled. setCube writes the new state into the text and lock drawables and asks for a redraw.
 * onSizeChanged places both drawables against the cube box size, and onMeasure sizes the view to
 * its background. A background must come from the view's attributes, because the constructor
 * throws without one.
 */
package com.fenbeza.zalnovio.main.game.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.gardeza.zalnovio.net.R;

import app.zalnovio.state.DoublingState;
import app.graphics.ViewExtensionsKt;
import app.progress.TextDrawable;
import app.anim.config.ContextUtilsKt;

public final class DoubleDieView extends View {

    /**
     * Required; its intrinsic width and height become the view's measured size.
     */
    public final Drawable background;

    public final TextDrawable valueDrawable;
    public final Drawable lockDrawable;

    public DoublingState cube = DoublingState.DEFAULT;

    public DoubleDieView(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        Drawable background = getBackground();
        // onMeasure reads this drawable's intrinsic size, so construction fails at once instead of
        // later.
        if (background == null) throw new IllegalStateException();
        this.background = background;
        TextDrawable textDrawable = new TextDrawable(null, 1);
        textDrawable.withTextSize(ctx.getResources().getDimensionPixelSize(R.dimen.board_x2_textSize));
        textDrawable.align = Paint.Align.CENTER;
        textDrawable.invalidateSelf();
        this.valueDrawable = textDrawable;
        ContextUtilsKt.drawableContext(ctx);
        Drawable lockDrawable = ViewExtensionsKt.requireDrawable(ctx, R.drawable.lock);
        Resources resources = getResources();
        ContextUtilsKt.dimenResources(resources);
        int lockSize = resources.getDimensionPixelSize(R.dimen.board_x2_lock_size);
        // The lock starts as a square at the origin; onSizeChanged moves it but keeps this size.
        lockDrawable.setBounds(new Rect(0, 0, lockSize, lockSize));
        // SRC_ATOP paints white over every pixel the icon covers while keeping the icon's alpha,
        // so only its shape shows.
        lockDrawable.setColorFilter(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP));
        this.lockDrawable = lockDrawable;
    }

    public final DoublingState getCube() { return this.cube; }

    public final void setCube(DoublingState value) {
        this.cube = value;
        int boxValue = value.doublingValue;
        // An undoubled cube shows its top face, 64
        String str = boxValue < 2 ? "64" : String.valueOf(boxValue);
        // Metrics are refreshed after the text changes and before the drawable redraws.
        this.valueDrawable.text = str;
        this.valueDrawable.updateMetrics();
        this.valueDrawable.invalidateSelf();
        // The visible flag is what onDraw checks, so the lock shows only when canDouble is false.
        this.lockDrawable.setVisible(!value.canDouble, false);
        // Marks the view dirty so onDraw runs with the new value and lock state.
        this.invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        this.valueDrawable.draw(canvas);
        if (this.lockDrawable.isVisible()) this.lockDrawable.draw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are ignored, so the parent's constraints never change the view's size.
        this.setMeasuredDimension(
            this.background.getIntrinsicWidth(), this.background.getIntrinsicHeight());
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Resources resources = getContext().getResources();
        ContextUtilsKt.dimenResources(resources);
        int boxSize = resources.getDimensionPixelSize(R.dimen.board_x2_size);
        // The text fills the full width but only the top boxSize pixels, and CENTER alignment
        // keeps it over the box.
        this.valueDrawable.setBounds(new Rect(0, 0, w, boxSize));
        Rect lb = this.lockDrawable.getBounds();
        int lockSize = lb.width();
        // This puts the lock's right edge on the right edge of the centred box. For example, with
        // w=100, boxSize=60 and lockSize=20, the margin is (100-60)/2=20 and left=100-20-20=60, so
        // the lock spans 60..80 horizontally and 40..60 vertically.
        int left = w - (w - boxSize) / 2 - lockSize;
        // The rect from getBounds is offset in place and is not passed back through setBounds.
        lb.offsetTo(left, boxSize - lockSize);
    }
}
