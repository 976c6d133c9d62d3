/*
 * Screen transition that shows a new GoogleAutoLoginFragment for the given navigator with
 * AnimationPair(0, 0, 3). GoogleAuthNavigator queues it when it takes its Google login branch.
 */
package client.game.app.features.google;

import kotlin.jvm.internal.Intrinsics;

import app.auth.flow.AnimationPair;
import app.auth.flow.AuthNavigator;
import auth.screen.transition.ContentScreenTransition;

public final class GoogleLoginTransition extends ContentScreenTransition {

    public GoogleLoginTransition(AuthNavigator holder) {
        // A fresh fragment is built for each transition, so no instance is shared between
        // transitions.
        super(holder, new AnimationPair(0, 0, 3), new GoogleAutoLoginFragment());
        Intrinsics.checkNotNullParameter(holder, "holder");
    }
}
