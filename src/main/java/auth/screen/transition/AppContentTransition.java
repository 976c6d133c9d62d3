/*
 * Builds a content transition whose screen is a new RegisterFragment with the int argument "app"
 * set to 0. The caller picks the animation, and ContentScreenTransition swaps the screen in and
 * decides when the transition ends.
 */
package auth.screen.transition;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;
import app.anim.config.BundleBuilder;
import app.auth.flow.AnimationPair;
import app.auth.flow.AuthNavigator;
import app.auth.register.RegisterFragment;

public final class AppContentTransition extends ContentScreenTransition {
    public AppContentTransition(AuthNavigator authNavigator, AnimationPair animation) {
        super(authNavigator, animation, createFragment());
    }

    /**
     * Static, because the fragment has to exist before the superclass constructor stores it.
     */
    private static RegisterFragment createFragment() {
        RegisterFragment registerFragment = new RegisterFragment();
        Bundle bundle = new Bundle();
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        Intrinsics.checkNotNullParameter(bundle, "$receiver");
        BundleBuilder.putInt(bundle, "app", 0);
        registerFragment.setArguments(bundle);
        return registerFragment;
    }
}
