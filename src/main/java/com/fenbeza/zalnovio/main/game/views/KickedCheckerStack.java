/*
 * Highlighted stack for kicked checkers that caps the stack at five checkers and turns off all
 * layout-transition animations.
 */
package com.fenbeza.zalnovio.main.game.views;

import android.animation.LayoutTransition;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

public final class KickedCheckerStack extends HighlightedCheckerStack {
    /**
     * Returned by getMaxCheckersInStack in place of the base class's limit.
     */
    public final int maxCheckers = 5;

    public KickedCheckerStack(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Replaces the transition set by the superclass and also disables the change types, so
        // checkers appear, vanish and shift with no animation on API 16+.
        LayoutTransition transition = new LayoutTransition();
        if (Build.VERSION.SDK_INT >= 16) {
            transition.disableTransitionType(LayoutTransition.CHANGE_APPEARING);
            transition.disableTransitionType(LayoutTransition.CHANGE_DISAPPEARING);
            transition.disableTransitionType(LayoutTransition.APPEARING);
            transition.disableTransitionType(LayoutTransition.DISAPPEARING);
        }
        this.setLayoutTransition(transition);
    }

    @Override
    public int getMaxCheckersInStack() {
        return this.maxCheckers;
    }
}
