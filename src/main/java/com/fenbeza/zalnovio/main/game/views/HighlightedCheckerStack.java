/*
 * Checker stack that paints marker bitmaps for its highlight state: a drop-zone image beneath the
 * checkers, and a point or pressed marker on top of them. loadBitmaps fills the three bitmaps from
 * board resources. onSizeChanged computes the rects they go into, and draw picks which ones to
 * paint. The gravity attribute decides whether markers sit in the bottom or top padding band, and
 * top-gravity stacks draw them turned 180°. Rects are only computed for bitmaps already loaded, so
 * loadBitmaps should run before the view is sized.
 */
package com.fenbeza.zalnovio.main.game.views;

import android.animation.LayoutTransition;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;

import app.client.game.ui.board.draw.background.BoardResources;
import app.game.animation.CheckerStackView;
import app.game.animation.CheckerStackView.Highlight;
import app.locator.ResourceIds;
import app.anim.config.ContextUtilsKt;

public class HighlightedCheckerStack extends CheckerStackView {
    public final boolean highlightable = true;
    /**
     * Read from the first CheckerStack attribute, defaulting to 0, which matches neither TOP nor
     * BOTTOM and so leaves the marker rects empty.
     */
    public final int gravity;
    public Bitmap highlightBitmap;
    public Bitmap pressedBitmap;
    public Bitmap dropzoneBitmap;
    /**
     * These start empty, so any drawing before the first size change has no area.
     */
    public Rect highlightRect;
    public Rect pressedRect;
    public Rect dropzoneRect;

    public HighlightedCheckerStack(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.highlightRect = new Rect();
        this.pressedRect = new Rect();
        this.dropzoneRect = new Rect();
        TypedArray a = context.obtainStyledAttributes(attrs, com.gardeza.zalnovio.net.R.styleable.CheckerStack);
        this.gravity = a.getInt(0, 0);
        a.recycle();
        LayoutTransition transition = new LayoutTransition();
        // disableTransitionType exists from API 16. Only appear and disappear animations for added
        // or removed checkers are turned off, and the change animations stay. Older devices keep
        // the default transition.
        if (Build.VERSION.SDK_INT >= 16) {
            transition.disableTransitionType(LayoutTransition.APPEARING);
            transition.disableTransitionType(LayoutTransition.DISAPPEARING);
        }
        this.setLayoutTransition(transition);
    }

    @Override
    public boolean isHighlightable() {
        return this.highlightable;
    }

    @Override
    public void onHighlightChanged(Highlight highlight) {
        this.invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        // Drawn before super.draw so the drop zone lies beneath the checkers.
        if (this.getHighlight() == Highlight.DROPZONE) {
            this.drawStackBitmap(canvas, this.dropzoneBitmap, this.dropzoneRect);
        }
        super.draw(canvas);
        // Ordinal 1 paints the point marker, ordinals 2 and 3 share the pressed marker, and every
        // other state adds nothing on top.
        switch (this.getHighlight().ordinal()) {
            case 1:
                this.drawStackBitmap(canvas, this.highlightBitmap, this.highlightRect);
                break;
            case 2:
            case 3:
                this.drawStackBitmap(canvas, this.pressedBitmap, this.pressedRect);
        }
    }

    public final void loadBitmaps(BoardResources boardRes) {
        Context c = this.getContext();
        ContextUtilsKt.xmlBitmapContext(c);
        this.highlightBitmap =
            ContextUtilsKt.loadBitmap(c, boardRes.markerPointDrawableId());
        c = this.getContext();
        ContextUtilsKt.xmlBitmapContext(c);
        this.pressedBitmap =
            ContextUtilsKt.loadBitmap(c, boardRes.markerTriangleDrawableId());
        c = this.getContext();
        ContextUtilsKt.xmlBitmapContext(c);
        this.dropzoneBitmap =
            ContextUtilsKt.loadBitmap(c, boardRes.dropZoneDrawableId());
    }

    /**
     * A null bitmap draws nothing, so stacks without loaded resources just show no marker.
     */
    public final void drawStackBitmap(Canvas canvas, Bitmap bitmap, Rect rect) {
        if (bitmap != null) {
            if (this.gravity == Gravity.TOP) {
                float cX = rect.exactCenterX();
                float cY = rect.exactCenterY();
                int count = canvas.save();
                // Rotating about the rect's centre flips the image upside down while it stays
                // inside the same rect.
                canvas.rotate(180.0F, cX, cY);
                try {
                    canvas.drawBitmap(bitmap, null, rect, null);
                } finally {
                    // Restoring in finally keeps the rotation from leaking into later drawing even
                    // if drawBitmap throws.
                    canvas.restoreToCount(count);
                }
            } else {
                canvas.drawBitmap(bitmap, null, rect, null);
            }
        }
    }

    /**
     * The rect is centred in the padding band. For example, with a 40x30 bitmap, w=80, h=300 and
     * paddingBottom=60 under BOTTOM, centerX=40 and centerY=300-30=270, giving (20,255,60,285).
     * Odd sizes lose a pixel because the half-sizes are truncated.
     */
    public final Rect createStackRect(Bitmap bitmap, int w, int h) {
        int offsetX = bitmap.getWidth() / 2;
        int offsetY = bitmap.getHeight() / 2;
        Rect result;
        switch (this.gravity) {
            case Gravity.BOTTOM: {
                int centerX = w / 2;
                int centerY = h - this.getPaddingBottom() / 2;
                result = new Rect(centerX - offsetX, centerY - offsetY, centerX + offsetX, centerY + offsetY);
                break;
            }
            case Gravity.TOP: {
                int centerX = w / 2;
                int centerY = this.getPaddingTop() / 2;
                result = new Rect(centerX - offsetX, centerY - offsetY, centerX + offsetX, centerY + offsetY);
                break;
            }
            // Any other gravity gives an empty rect, so no marker is visible.
            default: result = new Rect(); break;
        }
        return result;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Clears the will-not-draw flag so the framework does not skip this view's own drawing.
        this.setWillNotDraw(false);
        Bitmap bitmap = this.highlightBitmap;
        if (bitmap != null) {
            this.highlightRect = this.createStackRect(bitmap, w, h);
        }

        bitmap = this.pressedBitmap;
        if (bitmap != null) {
            this.pressedRect = this.createStackRect(bitmap, w, h);
        }

        if (this.dropzoneBitmap != null) {
            // The drop zone covers the area outside the padding band: from the top down to the
            // bottom padding for BOTTOM, otherwise from one pixel below the top padding down to h.
            this.dropzoneRect =
                this.gravity == Gravity.BOTTOM ?
                    new Rect(0, 0, w, h - this.getPaddingBottom()) :
                    new Rect(0, this.getPaddingTop() + 1, w, h);
        }
    }
}
