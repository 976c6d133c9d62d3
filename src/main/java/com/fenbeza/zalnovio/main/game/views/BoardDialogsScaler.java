/*
 * Draws a scaled child centred inside this layout and maps touch input back into the child's
 * unscaled coordinates. onSizeChanged computes offsetX and offsetY from the first child's measured
 * size times its scale. drawScaled translates by that offset and then scales, and scaleEvent
 * applies the exact inverse. Both therefore depend on onSizeChanged having run with a child
 * present.
 */
package com.fenbeza.zalnovio.main.game.views;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.anim.ScaleFrameLayout;

public final class BoardDialogsScaler extends ScaleFrameLayout {
    public float offsetX;
    public float offsetY;

    public BoardDialogsScaler(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override // app.anim.ScaleFrameLayout
    public void drawScaled(Canvas canvas, View child, Function1<? super Canvas, Unit> draw) {
        float mcx = this.offsetX;
        float mcy = this.offsetY;
        int save1 = canvas.save();
        // Translate before scaling so the offset stays in this layout's pixels while the child is
        // scaled around its own origin.
        canvas.translate(mcx, mcy);
        try {
            float scaleX = getChildScaleX();
            float scaleY = getChildScaleY();
            int save2 = canvas.save();
            canvas.scale(scaleX, scaleY, 0.0f, 0.0f);
            try {
                draw.invoke(canvas);
            } finally {
                canvas.restoreToCount(save2);
            }
        } finally {
            canvas.restoreToCount(save1);
        }
    }

    @Override // app.anim.ScaleFrameLayout
    public MotionEvent scaleEvent(MotionEvent ev) {
        Matrix matrix = new Matrix();
        // The matrix subtracts the offset first and then divides by the scale, undoing drawScaled;
        // the event is changed in place and returned.
        matrix.preTranslate(-this.offsetX, -this.offsetY);
        matrix.postScale(1 / getChildScaleX(), 1 / getChildScaleY());
        ev.transform(matrix);
        return ev;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        View childAt = getChildAt(0);
        float mcw = childAt.getMeasuredWidth() * getChildScaleX();
        View childAt2 = getChildAt(0);
        float mch = childAt2.getMeasuredHeight() * getChildScaleY();
        // Centres the scaled child: a 1000 px wide layout holding an 800 px child at scale 0.5
        // gets offsetX (1000 - 400) / 2 = 300.
        this.offsetX = (w - mcw) / 2;
        this.offsetY = (h - mch) / 2;
    }
}
