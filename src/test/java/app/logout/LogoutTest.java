/*
 * Drives logout end to end on a LobbyRun. One test sends the route app/logout through the
 * locator's requests. The other opens My club on a pm/home page whose header carries app-action
 * logout. Both wait for the main activity to finish and check that the key k.cr_l is gone from
 * settings. The first also follows the started ACTION_AUTH intent until the login screen shows.
 */
package app.logout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.gardeza.zalnovio.net.R;
import androidx.fragment.app.FragmentActivity;
import app.auth.register.LoginFragment;
import app.lobby.LobbyRun;
import app.locator.ServiceLocatorKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.Launch;

/** Log out from the main screen: the portal's link app/logout, the logout screen's stages, then the auth screen. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {
    @Test
    public void logoutClearsTheSavedLoginAndOpensTheAuthScreen() throws Exception {
        try (LobbyRun run = new LobbyRun()) {
            assertTrue(run.launchToLobby());
            // Precondition: the launch left k.cr_l set to "lobbyist", so its absence at the later
            // check shows that logout removed it and not that it was never written.
            assertEquals("lobbyist", run.settings.getString("k.cr_l", null));
            ServiceLocatorKt.getServiceLocator(run.activity).getRequests().routeAppUrl("app/logout");
            assertTrue(run.until(() -> run.activity.isFinishing(), 20));
            assertFalse(run.settings.contains("k.cr_l"));
            Intent auth = shadowOf(run.app).getNextStartedActivity();
            assertEquals("app.action.ACTION_AUTH", auth.getAction());
            // The component is set from the package manager's match for the intent before
            // Launch.activity starts it, and run.activity is replaced so that find() searches the
            // auth screen.
            run.activity = (FragmentActivity) Launch.activity(auth.setComponent(auth.resolveActivity(run.app.getPackageManager())));
            assertTrue(run.until(() -> run.find(LoginFragment.class) != null, 10));
        }
    }

    // A portal page's header app-action: logout logs out as the route does (it had reconnected).
    @Test
    public void portalAppActionLogoutLogsOut() throws Exception {
        try (LobbyRun run = new LobbyRun()) {
            run.server.portal.pages.put("pm/home", "<vbox title=\"Home\"><text text=\"Bye\"/></vbox>");
            run.server.portal.headers.put("pm/home", new String[] {"app-action", "logout"});
            assertTrue(run.launchToLobby());
            // The header pair put for pm/home at the top of the test is what turns this page load
            // into a logout; the page text itself is never checked.
            run.activity.findViewById(R.id.sidebar_portal_myclub).performClick();
            assertTrue(run.until(() -> run.activity.isFinishing(), 20));
            assertFalse(run.settings.contains("k.cr_l"));
        }
    }
}
