/*
 * Content transition that slides a RegisterConfirmFragment in from the right while the current
 * screen leaves to the left. The login pair and the flag z are passed as fragment arguments. The
 * fragment is built in a static helper so it exists before the superclass constructor call.
 */
package auth.screen.transition;

import android.os.Bundle;

import com.gardeza.zalnovio.net.R;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import app.anim.config.BundleBuilder;
import app.auth.flow.AnimationPair;
import app.auth.flow.AuthNavigator;
import app.auth.register.RegisterConfirmFragment;

public final class CredentialsTransition extends ContentScreenTransition {
    public CredentialsTransition(AuthNavigator authNavigator, Pair<String, String> loginPass, boolean z) {
        super(authNavigator, new AnimationPair(R.anim.screen_from_right, R.anim.screen_to_left), createFragment(authNavigator, loginPass, z));
    }

    private static RegisterConfirmFragment createFragment(AuthNavigator authNavigator, Pair<String, String> loginPass, boolean z) {
        Intrinsics.checkNotNullParameter(authNavigator, "authNavigator");
        Intrinsics.checkNotNullParameter(loginPass, "loginPass");
        // First is the username, second the password; a null in either makes checkNotNullParameter
        // throw before any fragment is made.
        String username = loginPass.getFirst();
        String password = loginPass.getSecond();
        Intrinsics.checkNotNullParameter(username, "username");
        Intrinsics.checkNotNullParameter(password, "password");
        RegisterConfirmFragment registerConfirmFragment = new RegisterConfirmFragment();
        Bundle bundle = new Bundle();
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        Intrinsics.checkNotNullParameter(bundle, "$receiver");
        // Stored under the keys "un", "pw" and "rM", which the fragment must read with the same
        // names.
        BundleBuilder.putString(bundle, "un", username);
        BundleBuilder.putString(bundle, "pw", password);
        Intrinsics.checkNotNullParameter("rM", "$this$rangeTo");
        bundle.putBoolean("rM", z);
        registerConfirmFragment.setArguments(bundle);
        return registerConfirmFragment;
    }
}
