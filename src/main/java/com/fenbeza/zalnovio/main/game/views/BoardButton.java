/*
 * A text button that raises or lowers its elevation with touch. onTouchEvent tracks the press
 * through down, move, up and cancel events. setElevationPressed animates only when the pressed
 * state actually flips, and animateElevation tweens between the normal and pressed elevations read
 * from dimension resources. Every touch event is still passed to the superclass afterwards, so
 * click handling is unchanged.
 */
package com.fenbeza.zalnovio.main.game.views;

import kotlin.jvm.internal.Intrinsics;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.fenbeza.views.VectorDrawableTextView;
import com.gardeza.zalnovio.net.R;

import app.util.ResourceUtils;

public
class BoardButton extends VectorDrawableTextView {

    public float normalElevation;

    public boolean elevationPressed;

    public final Rect pressedBounds;

    public final float pressedElevation;

    public
    BoardButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        Intrinsics.checkNotNullParameter(context, "context");

        this.normalElevation = ResourceUtils.getDimension(context, "context.resources",
                R.dimen.board_button_elevation);

        this.pressedElevation = ResourceUtils.getDimension(context, "context.resources",
                R.dimen.board_button_pressed_elevation);

        this.pressedBounds = new Rect();
    }

    public boolean isButtonEnabled() {
        return isEnabled();
    }

    /**
     * Guarding on a change means repeated MOVE events outside the bounds do not restart the
     * release animation.
     */
    private final
    void setElevationPressed(boolean isPressed) {
        if (this.elevationPressed != isPressed) {

            this.elevationPressed = isPressed;

            float value;
            if (isPressed) {
                value = this.pressedElevation;
                this.animateElevation(this.normalElevation, value);
            } else {
                value = this.normalElevation;

                this.animateElevation(this.pressedElevation, value);
            }
        }
    }

    @Override
    public
    void onLayout(boolean changed, int left, int top, int right, int bottom) {

        super.onLayout(changed, left, top, right, bottom);
        // Stores parent coordinates; each ACTION_DOWN replaces them with local 0, 0, width, height
        // before any MOVE check reads them.
        this.pressedBounds.set(left, top, right, bottom);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");

        if (this.isButtonEnabled()) {

            int action = event.getAction();

            // Masking with 255 strips the pointer index, leaving 0 for down, 1 for up, 2 for move
            // and 3 for cancel.
            action = action & 255;

            switch (action) {
                case 0:

                    this.pressedBounds.set(0, 0, getWidth(), getHeight());
                    this.setElevationPressed(true);
                    break;

                case 1:
                case 3:

                    this.setElevationPressed(false);
                    break;
                case 2:
                    // Dragging outside the view drops the elevation; the press itself is still
                    // handled by the superclass.
                    if (!this.pressedBounds.contains((int) event.getX(), (int) event.getY())) {
                        this.setElevationPressed(false);
                    }
                    break;
            }
        }

        return super.onTouchEvent(event);
    }

    public final void animateElevation(float start, float end) {

        // setElevation exists from API 21, so on older devices the elevation stays unchanged.
        if (Build.VERSION.SDK_INT >= 21) {

            ValueAnimator animator = ValueAnimator.ofFloat(0, 1);

            animator.setDuration(150L);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public final void onAnimationUpdate(ValueAnimator valueAnimator) {

                    float value = end - start;

                    float frac = valueAnimator.getAnimatedFraction();
                    // Linear tween over 150 ms; for example, start 2 and end 6 at fraction 0.5
                    // give 4.
                    float result = frac * value + start;

                    BoardButton.this.setElevation(result);
                }
            });

            animator.start();
        }
    }
}
