/*
 * setHeight records the height as a float, writes its truncated int into the layout params and
 * then requests layout. Listener only passes each ended transition on to the scheduler's
 * finishCurrent.
 */
package com.fenbeza.coreapp.auth.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import transition.Transition;
import transition.TransitionScheduler;

/**
 * A button whose height is animated (app.auth.animation.StartAnimationAction); its Listener hands
 * each finished height transition back to the scheduler that runs them.
 */
public class UpdateButton extends FrameLayout {
    public float currentHeight;

    public UpdateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void setHeight(UpdateButton button, float height) {
        button.currentHeight = height;
        // The cast drops the fraction, so 47.8 becomes 47 while currentHeight keeps 47.8. Layout
        // params must already exist here.
        button.getLayoutParams().height = (int) height;
        button.requestLayout();
    }

    public static final class Listener {
        public final UpdateButton this$0;
        public final TransitionScheduler<Transition> transitions;

        public Listener(UpdateButton button, TransitionScheduler<Transition> transitions) {
            this.this$0 = button;
            this.transitions = transitions;
        }

        public void onTransitionEnd(Transition transition) {
            transitions.finishCurrent(transition);
        }
    }
}
