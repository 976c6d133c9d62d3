package app.auth;

import static app.auth.AuthScreens.idleUntil;
import static org.junit.Assert.assertEquals;

import app.auth.register.RegisterFragment;
import app.session2.Session.ConnectionState;
import client.game.app.features.google.GoogleAutoLoginFragment;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * AuthActivity opened without showL (as NoUserDialog opens it) tries Google sign-in first: its token
 * goes to the server (-87); a cancelled sign-in falls back to register on the first launch.
 */
@RunWith(RobolectricTestRunner.class)
public class GoogleSignInTest {
    @After
    public void takeTheTokenBack() {
        SignInHubActivity.grantedToken = null;
    }

    @Test
    public void googleTokenOfAnAccountLogsIn() throws Exception {
        try (AuthScreens auth = new AuthScreens(false)) {
            auth.server.addAccount("gplayer", "", "gplayer@example.com");
            auth.server.social.accountOfToken.put("google-token-1", "gplayer");
            SignInHubActivity.grantedToken = "google-token-1";
            auth.screen(GoogleAutoLoginFragment.class);
            auth.answerSignInScreen();
            idleUntil(() -> auth.activity.isFinishing());
            assertEquals(ConnectionState.LOGGED_IN, auth.state());
            assertEquals("gplayer", auth.server.clients.get(0).user);
        }
    }

    @Test
    public void cancelledGoogleSignInFallsBackToRegisterOnTheFirstLaunch() throws Exception {
        try (AuthScreens auth = new AuthScreens(false)) {
            auth.screen(GoogleAutoLoginFragment.class);
            auth.answerSignInScreen();
            auth.screen(RegisterFragment.class);
        }
    }
}
