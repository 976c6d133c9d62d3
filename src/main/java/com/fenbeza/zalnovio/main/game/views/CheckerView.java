/*
 * Draws one game checker by cropping a single cell out of a sprite sheet four cells wide,
 * optionally with a shadow sheet beneath it. The frame and shadow sheets are loaded once into
 * static caches and reused by every instance and by CheckerAssets. setChecker picks the side and a
 * resting frame, while setProgressFrame steps through an animation group by a 0..1 progress. Both
 * go through setFrameIndex, which stores the cell's pixel offset that onDraw uses to crop the
 * sheet through an off-screen buffer.
 */
package com.fenbeza.zalnovio.main.game.views;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.ranges.IntRange;
import kotlin.NoWhenBranchMatchedException;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.gardeza.zalnovio.net.R;

import app.anim.config.ContextUtilsKt;
import app.graphics.ViewExtensionsKt;

import java.util.Iterator;

public final class CheckerView extends View {
    /**
     * Static caches shared by all instances; filled by the first constructor call or by
     * checkerBitmap, and never cleared here.
     */
    public static Bitmap cachedFrameSheet;
    public static Bitmap cachedShadowSheet;
    public static final CheckerAssets assets = new CheckerAssets();
    public final Bitmap bufferBitmap;
    public final Canvas bufferCanvas;
    public final Bitmap frameSheet;
    public final float frameSize;
    public final Bitmap shadowSheet;
    public final int shadowOffset;
    public boolean tilted;
    public int side;
    public int frameIndex;
    public float frameOffsetX;
    public float frameOffsetY;

    /**
     * Indexed first by side (0 for out, 1 otherwise), then by group: 0 holds two tilt frames, 1 a
     * run of eight frames, 2 the drop frames and 3 the kick frames in playback order; side 1 uses
     * cells two higher in group 0 and eight higher in groups 1 to 3.
     */
    public static final int[][][] frameIndices = {new int[][]{new int[]{0, 1}, CheckerAssets.rangeToArray(assets, new IntRange(4, 11)), new int[]{4, 5, 6, 11}, new int[]{7, 10, 9, 8, 7, 6, 5, 4}}, new int[][]{new int[]{2, 3}, CheckerAssets.rangeToArray(assets, new IntRange(12, 19)), new int[]{12, 13, 14, 19}, new int[]{15, 18, 17, 16, 15, 14, 13, 12}}};

    public CheckerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Bitmap bitmap;
        Bitmap bitmap2 = cachedFrameSheet;
        if (bitmap2 == null) {
            ContextUtilsKt.drawableContext(context);
            Bitmap bitmap3 = ((BitmapDrawable) ViewExtensionsKt.getDrawableCompat(context, R.drawable.checker_frames)).getBitmap();
            cachedFrameSheet = bitmap3;
            bitmap = bitmap3;
        } else {
            bitmap = bitmap2;
        }
        this.frameSheet = bitmap;
        // The sheet is four cells wide, so a cell's edge is a quarter of its width; cells are
        // treated as square, since the buffer and the measured width both use this one size.
        this.frameSize = (float) this.frameSheet.getWidth() / 4;
        Bitmap bitmap4 = cachedShadowSheet;
        if (bitmap4 == null) {
            ContextUtilsKt.drawableContext(context);
            Bitmap bitmap5 = ((BitmapDrawable) ViewExtensionsKt.getDrawableCompat(context, R.drawable.checker_shadow)).getBitmap();
            cachedShadowSheet = bitmap5;
            bitmap4 = bitmap5;
        }
        this.shadowSheet = bitmap4;
        Resources resources = getResources();
        ContextUtilsKt.dimensionResources(resources);
        this.shadowOffset = resources.getDimensionPixelSize(R.dimen.board_checker_shadow_offset);
        // Off-screen buffer one cell in size; drawing the whole sheet into it, shifted by the cell
        // offset, leaves only that cell, which crops without a clip.
        this.bufferBitmap = Bitmap.createBitmap((int) this.frameSize, (int) this.frameSize, Bitmap.Config.ARGB_8888);
        this.bufferCanvas = new Canvas(this.bufferBitmap);
    }

    private final void setFrameIndex(int index) {
        // Only a changed index recomputes offsets and redraws; cells run left to right then down,
        // so index 7 is column 3, row 1, at offset (3 × frameSize, frameSize).
        if (this.frameIndex != index) {
            this.frameIndex = index;
            this.frameOffsetX = ((float) (index % 4)) * this.frameSize;
            this.frameOffsetY = ((float) (index / 4)) * this.frameSize;
            invalidate();
        }
    }

    public final void setProgressFrame(float progress, CheckerAction type) {
        int i;
        // Maps the action to a frame group for the current side: DONE uses group 1, DROP_DONE
        // group 2, KICK group 3.
        switch (type) {
            case DONE:
                i = 1;
                break;
            case DROP_DONE:
                i = 2;
                break;
            case KICK:
                i = 3;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        int[] iArr = frameIndices[this.side][i];
        // Progress must lie in 0..1; for the eight-frame DONE group on side 0, progress 0.5 gives
        // (int)(7 × 0.5) = 3 and so cell 7, and progress 1 reaches the last cell.
        setFrameIndex(iArr[(int) (((float) (iArr.length - 1)) * progress)]);
    }

    public final void setChecker(boolean isOut, CheckerPosition state) {
        int i;
        // The side set here is also read by setProgressFrame, so setChecker must run before any
        // progress frames.
        this.side = !isOut ? 1 : 0;
        int[][] sideIndices = frameIndices[this.side];
        // Only the three resting TOP states get the shadow; TOP_IN_AIR and EDGE draw none.
        this.tilted = ArraysKt.contains(new CheckerPosition[]{CheckerPosition.TOP, CheckerPosition.TOP_TILT, CheckerPosition.TOP_TILT_FLIP}, state);
        switch (state) {
            case TOP:
            case TOP_IN_AIR:
                i = sideIndices[1][0];
                break;
            case TOP_TILT:
                i = sideIndices[0][0];
                break;
            case TOP_TILT_FLIP:
                i = sideIndices[0][1];
                break;
            case EDGE:
                // EDGE shows the last cell of group 1, cell 11 or 19 depending on side.
                i = ArraysKt.last(sideIndices[1]);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        setFrameIndex(i);
    }

    @Override // android.view.View
    public void onDraw(Canvas canvas) {
        // Clearing the buffer to transparent keeps pixels of the previous cell from showing
        // through where the new cell is transparent.
        this.bufferBitmap.eraseColor(0);
        if (this.tilted) {
            float mcy = (float) this.shadowOffset;
            int save = canvas.save();
            canvas.translate(0.0f, mcy);
            try {
                // The shadow sheet is drawn whole, shifted down by shadowOffset, and the checker
                // drawn afterwards covers it.
                canvas.drawBitmap(this.shadowSheet, 0.0f, 0.0f, null);
            } finally {
                canvas.restoreToCount(save);
            }
        }
        Canvas bufferCanvas2 = this.bufferCanvas;
        float transX = -this.frameOffsetX;
        float transY = -this.frameOffsetY;
        int save2 = bufferCanvas2.save();
        bufferCanvas2.translate(transX, transY);
        try {
            Bitmap bitmap = this.frameSheet;
            bufferCanvas2.drawBitmap(bitmap, 0.0f, 0.0f, null);
        } finally {
            bufferCanvas2.restoreToCount(save2);
        }
        Bitmap bitmap2 = this.bufferBitmap;
        canvas.drawBitmap(bitmap2, 0.0f, 0.0f, null);
    }

    @Override // android.view.View
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's specs: one cell wide and one cell plus shadowOffset tall, leaving
        // room for the shifted shadow.
        setMeasuredDimension((int) this.frameSize, ((int) this.frameSize) + this.shadowOffset);
    }

    public static final class CheckerAssets {
        /**
         * Returns the shared shadow sheet, loading it into the same cache the constructor uses if
         * no instance has done so yet.
         */
        public final Bitmap checkerBitmap(Context context) {
            Bitmap bitmap;
            Bitmap bitmap2 = CheckerView.cachedShadowSheet;
            if (bitmap2 == null) {
                ContextUtilsKt.drawableContext(context);
                bitmap = ((BitmapDrawable) ViewExtensionsKt.getDrawableCompat(context, R.drawable.checker_shadow)).getBitmap();
                CheckerView.cachedShadowSheet = bitmap;
            } else {
                bitmap = bitmap2;
            }
            return bitmap;
        }

        public CheckerAssets() {
        }

        // Copies every value of the range, in order, into a new array.
        public static final int[] rangeToArray(CheckerAssets owner, IntRange range) {
            int[] iArr = new int[((range.getLast() - range.getFirst()) + 1)];
            int index = 0;
            Iterator<Integer> it = range.iterator();
            while (((IntIterator) it).hasNext()) {
                int value = ((IntIterator) it).nextInt();
                int nextIndex = index + 1;
                // Guards the running index against int overflow before writing; for IntRange(4,
                // 11) the array has 11 - 4 + 1 = 8 slots.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                iArr[index] = value;
                index = nextIndex;
            }
            return iArr;
        }
    }

    public enum CheckerAction {
        DONE,
        DROP_DONE,
        KICK
    }

    public enum CheckerPosition {
        TOP,
        TOP_IN_AIR,
        TOP_TILT,
        TOP_TILT_FLIP,
        EDGE
    }
}
