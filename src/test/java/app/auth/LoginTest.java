/*
 * Checks name-and-password login on the screen AuthActivity opens with showL, against the local
 * game server. A right pair finishes AuthActivity, starts the app's launcher activity and reaches
 * the casual lobby. A wrong pair leaves the screen showing the server's error with the login
 * button usable, and the right password then logs in.
 */
package app.auth;

import static app.auth.AuthScreens.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import androidx.fragment.app.FragmentActivity;
import app.auth.register.LoginFragment;
import app.lobby.LobbyRun;
import app.lobby.casual.CasualLobbyFragment;
import app.session2.Session.ConnectionState;
import com.gardeza.zalnovio.net.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.Launch;

/** Log in with name and password (request 2) on the login screen AuthActivity opens with showL. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Test
    public void nameAndPasswordLogInAndOpenTheMainScreen() throws Exception {
        try (AuthScreens auth = new AuthScreens(true)) {
            auth.server.addAccount("player1", "secret12", "player1@example.com");
            auth.screen(LoginFragment.class);
            auth.type(R.id.loading_login_username_input, "player1");
            auth.type(R.id.loading_login_password_input, "secret12");
            auth.click(R.id.loading_login_button);
            // AuthActivity finishes itself once the login succeeds; the state check below confirms
            // why it finished.
            idleUntil(() -> auth.activity.isFinishing());
            assertEquals(ConnectionState.LOGGED_IN, auth.state());
            assertEquals("player1", auth.server.clients.get(0).user);
            Intent main = shadowOf(auth.app).getNextStartedActivity();
            // Comparing against the package's launch intent proves the app restarted at its own
            // entry activity rather than some other screen.
            assertEquals(auth.app.getPackageManager().getLaunchIntentForPackage(auth.app.getPackageName()).getComponent(), main.getComponent());
            // "Remember me" is off: the login is not saved, and the relaunch carries it on to the lobby.
            assertEquals(0, auth.app.getSharedPreferences("settings_guest", 0).getInt("k.cr_t", 0));
            FragmentActivity lobby = (FragmentActivity) Launch.activity(main);
            // The relaunch must carry the session on to the casual lobby fragment before the
            // server's login list is read.
            assertTrue(Launch.runUntil(() -> LobbyRun.find(CasualLobbyFragment.class, lobby.getSupportFragmentManager().getFragments()) != null));
            // The server records one entry for each login it accepts: first the auth screen's,
            // then the relaunch's, both as player1.
            assertEquals(java.util.Arrays.asList("player1", "player1"), auth.server.logins);
        }
    }

    @Test
    public void wrongPasswordShowsTheServersTextAndGivesTheButtonBack() throws Exception {
        try (AuthScreens auth = new AuthScreens(true)) {
            auth.server.addAccount("player1", "secret12", "player1@example.com");
            LoginFragment login = auth.screen(LoginFragment.class);
            auth.type(R.id.loading_login_username_input, "player1");
            auth.type(R.id.loading_login_password_input, "wrong123");
            auth.click(R.id.loading_login_button);
            // message waits for the snackbar; its text is the server's reply, not a local string.
            assertEquals("Wrong name or password", auth.message(login));
            assertNotEquals(ConnectionState.LOGGED_IN, auth.state());
            assertTrue(login.getLoginButton2().isEnabled());
            // The button is given back: the right password then logs in.
            idleUntil(() -> login.getLoginButton2().button.isShown());
            auth.type(R.id.loading_login_password_input, "secret12");
            auth.click(R.id.loading_login_button);
            idleUntil(() -> auth.state() == ConnectionState.LOGGED_IN);
            assertEquals(ConnectionState.LOGGED_IN, auth.state());
        }
    }
}
