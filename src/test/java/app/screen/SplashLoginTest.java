/*
 * Robolectric tests of the splash's login: each seeds the guest settings with a saved name and
 * password (or none), starts the manifest's launcher through Launch, and pumps the looper with
 * Launch.runUntil until the session, the screen or a started intent shows the outcome. A
 * GameServer with one account is created before each test and closed after it, and the tests read
 * its clients and logins lists to see what reached the server.
 */
package app.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.auth.flow.AuthNavigator;
import app.locator.ServiceLocatorKt;
import app.session2.Session;
import app.splash.handlers.SplashFragment;
import app.wizard.Stage;
import app.wizard.Wizard;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import com.gardeza.zalnovio.net.auth.AuthActivity;

import standin.GameServer;
import start.Launch;

/** Log in with the saved name and password from the splash's connect stage. */
@RunWith(RobolectricTestRunner.class)
public class SplashLoginTest {
    private Application app;
    private GameServer server;

    @Before
    public void startServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = Launch.server(app);
        // This is the only account: the first test's saved password matches it, and the second
        // test's password, wrong77, does not.
        server.addAccount("kira", "secret7", "kira@example.org");
    }

    @After
    public void stopServer() throws Exception {
        server.close();
    }

    // What AuthSession.login saves: the source LOGIN and the name and password.
    private Activity launchWithSaved(String name, String password) throws Exception {
        // commit() returns only after the values are written, so the launcher started on the next
        // line finds the saved login.
        app.getSharedPreferences("settings_guest", 0).edit()
                .putInt("k.cr_t", 1).putString("k.cr_l", name).putString("k.cr_p", password).commit();
        return Launch.launcher(app);
    }

    @Test
    public void savedNameAndPasswordLogIn() throws Exception {
        Activity activity = launchWithSaved("kira", "secret7");
        // The splash fragment fills the content container, and its stateMachine is the wizard
        // whose first stage the last assertion reads.
        Wizard wizard = (Wizard) ((SplashFragment) ((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentById(android.R.id.content)).stateMachine;
        Session session = ServiceLocatorKt.getServiceLocator(activity).getSession();
        // The result of runUntil is ignored here, so if LOGGED_IN never comes it is the
        // assertEquals below that fails.
        Launch.runUntil(() -> session.getStateLiveData().getValue() == Session.ConnectionState.LOGGED_IN);

        assertEquals(Session.ConnectionState.LOGGED_IN, session.getStateLiveData().getValue());
        assertEquals("kira", server.clients.get(0).user);
        assertEquals(Stage.State.DONE, wizard.stages.get(0).state);
    }

    // A wrong saved password is shown and ends there: the login is sent once, not again after the failure.
    @Test
    public void wrongPasswordShowsTheServersTextAndEnds() throws Exception {
        Activity activity = launchWithSaved("kira", "wrong77");
        Launch.runUntil(() -> find(activity.getWindow().getDecorView(), "Wrong name or password"));
        assertTrue(find(activity.getWindow().getDecorView(), "Wrong name or password"));
        Launch.runUntil(activity::isFinishing);
        assertTrue(activity.isFinishing());
        // The looper keeps running for three seconds of wall-clock time, so a second login sent
        // after the failure would reach the server before logins is compared to the single entry
        // kira.
        long end = System.currentTimeMillis() + 3000;
        Launch.runUntil(() -> System.currentTimeMillis() > end);
        assertEquals(java.util.Arrays.asList("kira"), server.logins);
    }

    // A first start, with no saved login and none passed, goes on to the auth screen.
    @Test
    public void firstStartOpensTheAuthScreen() throws Exception {
        Activity activity = Launch.launcher(app);
        // With nothing saved, the launcher finishes at once and leaves an intent for the auth
        // screen.
        assertTrue(activity.isFinishing());
        Intent auth = shadowOf(app).getNextStartedActivity();
        // Resolving the component makes the intent explicit, so Launch.activity can build that
        // activity from it.
        auth.setComponent(auth.resolveActivity(app.getPackageManager()));
        AuthActivity screen = (AuthActivity) Launch.activity(auth);
        // Its first screen is Google's sign-in (GoogleAutoLoginFragment), which falls back to register.
        assertTrue(Launch.runUntil(() -> screen.getAuthNavigator().stateLiveData.getValue() == AuthNavigator.AuthState.GOOGLE_LOGIN));
    }

    /**
     * This is a depth-first walk that stops at the first TextView whose text has the same
     * characters, since contentEquals compares content and so also matches styled text.
     */
    private static boolean find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (find(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
