/*
 * Touch surface that scales each event by scaleX and scaleY, shifts it by the view's visible
 * on-screen position, and forwards down, move and up to a listener. onLayout refreshes that
 * position. With no listener, no event is handled.
 */
package com.fenbeza.zalnovio.main.game.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public final class SensorView extends View {
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = false;
        // Points are scaled first and then offset. For example, with scale 2 and globalRect.left
        // 100, a local x of 10 becomes 120.
        Matrix matrix = new Matrix();
        matrix.preScale(this.scaleX, this.scaleY);
        matrix.postTranslate((float) this.globalRect.left, (float) this.globalRect.top);
        SensorView.SensorListener listener = this.listener;
        if (listener != null) {
            // A copy is transformed so the caller's event keeps its own coordinates; the copy is
            // recycled after dispatch.
            MotionEvent transformedEvent = MotionEvent.obtain(event);
            transformedEvent.transform(matrix);

            // Masked actions 0, 1, 2 and 6 are down, up, move and pointer-up; cancel, pointer-down
            // and the rest fall through unhandled.
            switch (event.getAction() & 0xff) {
                case 0:
                    handled = listener.onDown(transformedEvent);
                    break;
                case 1:
                    handled = listener.onUp(transformedEvent);
                    break;
                case 2:
                    handled = listener.onMove(transformedEvent);
                    break;
                case 6:
                    // A pointer going up counts as an up only for the pointer at index 0
                    if ((transformedEvent.getAction() & 0xff00) >> 8 == 0) {
                        handled = listener.onUp(transformedEvent);
                    }
                    break;
            }

            // The copy goes back to the pool, so a listener must not keep the event after its
            // callback returns.
            transformedEvent.recycle();
        }

        // Returning false on a down stops the rest of that gesture reaching this view.
        return handled;
    }

    public SensorView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.scaleX = 1.0F;
        this.scaleY = 1.0F;
        this.globalRect = new Rect();

    }

    public final SensorView.SensorListener getListener() {
        return this.listener;
    }

    public final void setListener(SensorView.SensorListener listener) {
        this.listener = listener;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Holds only the visible part of the view, so if the view is clipped its left and top are
        // those of the visible area.
        this.getGlobalVisibleRect(this.globalRect);
    }

    public float scaleX = 1.0F;
    public float scaleY = 1.0F;
    public Rect globalRect;
    public SensorView.SensorListener listener;

    /**
     * Each callback's return value becomes onTouchEvent's result.
     */
    public interface SensorListener {
        boolean onDown(MotionEvent event);

        boolean onMove(MotionEvent event);

        boolean onUp(MotionEvent event);
    }
}
