package app.auth;

import static app.auth.AuthScreens.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import app.auth.register.RegisterFragment;
import app.session2.Session.ConnectionState;
import client.game.app.features.google.GoogleAutoLoginFragment;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import android.os.Looper;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import start.Launch;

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

    // Frames come as the clock runs, and the sign-in screen is answered as soon as it is asked for, before
    // the first layout: the screen, resumed twice, still finishes its transition once.
    @Test
    public void cancelledGoogleSignInFallsBackToRegisterOnTheFirstLaunch() throws Exception {
        ShadowChoreographer.setPaused(true);
        try (AuthScreens auth = new AuthScreens(false)) {
            ShadowActivity.IntentForResult asked = null;
            for (int i = 0; i < 5000 && (asked == null || asked.requestCode < 0); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
                Thread.sleep(1);
                ShadowActivity.IntentForResult next = shadowOf(auth.activity).getNextStartedActivityForResult();
                asked = next == null ? asked : next;
            }
            Launch.answer(auth.controller, asked);
            auth.screen(RegisterFragment.class);
        }
    }
}
