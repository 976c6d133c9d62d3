/*
 * Content transition that puts a LoginFragment in as the inner screen, using the animation the
 * caller supplies.
 */
package auth.screen.transition;

import kotlin.jvm.internal.Intrinsics;
import app.auth.flow.AnimationPair;
import app.auth.flow.AuthNavigator;
import app.auth.register.LoginFragment;

public final class PlaceholderScreenTransition extends ContentScreenTransition {
    public PlaceholderScreenTransition(AuthNavigator authNavigator, AnimationPair animation) {
        super(authNavigator, animation, new LoginFragment());
        Intrinsics.checkNotNullParameter(authNavigator, "authNavigator");
        Intrinsics.checkNotNullParameter(animation, "animation");
    }
}
