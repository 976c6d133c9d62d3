/*
 * Content transition that slides a ForgotPasswordFragment in from the left while the current
 * screen leaves to the right. The animation pair is fixed here rather than passed in by the
 * caller.
 */
package auth.screen.transition;

import com.gardeza.zalnovio.net.R;

import kotlin.jvm.internal.Intrinsics;
import app.auth.flow.AnimationPair;
import app.auth.flow.AuthNavigator;
import app.auth.register.ForgotPasswordFragment;

public final class BackSlideTransition extends ContentScreenTransition {
    public BackSlideTransition(AuthNavigator authNavigator) {
        super(authNavigator, new AnimationPair(R.anim.screen_from_left, R.anim.screen_to_right),
                new ForgotPasswordFragment());
        Intrinsics.checkNotNullParameter(authNavigator, "authNavigator");
    }
}
