/*
 * Holds one shared LayoutTransition with all four animation types disabled, built once in the
 * static initializer; a ViewGroup using it adds, removes and resizes children without animating.
 */
package app.anim.config;

import android.animation.LayoutTransition;

public final class DisabledTransitions {
    public static final DisabledTransitions INSTANCE = null;
    public static final LayoutTransition disabledTransition;

    static {
        LayoutTransition transition = new LayoutTransition();
        transition.disableTransitionType(LayoutTransition.CHANGE_APPEARING);
        transition.disableTransitionType(LayoutTransition.CHANGE_DISAPPEARING);
        transition.disableTransitionType(LayoutTransition.APPEARING);
        transition.disableTransitionType(LayoutTransition.DISAPPEARING);
        disabledTransition = transition;
    }
}
