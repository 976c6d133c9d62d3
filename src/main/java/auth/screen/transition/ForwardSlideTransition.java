/*
 * Content transition that slides a ChooseNameFragment in from the right while the current screen
 * leaves to the left.
 */
package auth.screen.transition;

import com.gardeza.zalnovio.net.R;

import kotlin.jvm.internal.Intrinsics;
import app.auth.flow.AnimationPair;
import app.auth.flow.AuthNavigator;
import app.auth.register.ChooseNameFragment;

public final class ForwardSlideTransition extends ContentScreenTransition {
    public ForwardSlideTransition(AuthNavigator authNavigator) {
        super(authNavigator, new AnimationPair(R.anim.screen_from_right, R.anim.screen_to_left),
                new ChooseNameFragment());
        Intrinsics.checkNotNullParameter(authNavigator, "authNavigator");
    }
}
