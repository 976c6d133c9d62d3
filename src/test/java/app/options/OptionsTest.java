/*
 * Exercises the options screen reached from the lobby sidebar. One test switches an option on,
 * checks that the server got 1, picks Russian, follows the RESTART intent and finds both choices
 * kept. Two tests check that a fingerprint login option appears when Robolectric's
 * BiometricManager reports a sensor and is absent when told there is none. openOptions() clicks
 * the sidebar item and waits for the server's "Sound" option; optionSwitch() reaches a row's
 * switch through its title's parent.
 */
package app.options;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.biometrics.BiometricManager;
import android.widget.CompoundButton;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import app.lobby.LobbyRun;
import app.lobby.casual.CasualLobbyFragment;
import com.gardeza.zalnovio.net.R;
import e.b.a.a.a.pager.TabPagerScreen;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import start.Launch;

@RunWith(RobolectricTestRunner.class)
public class OptionsTest {

    // From the main screen's sidebar to the options: an option switched on reaches the server (65); the language
    // change restarts the program through app.action.RESTART, and the new start shows both as kept.
    @Test
    public void optionChangedIsSentAndKeptAfterTheLanguageRestart() throws Exception {
        try (LobbyRun run = new LobbyRun()) {
            run.server.options.names.put("snd", "Sound");
            assertTrue(run.launchToLobby());
            openOptions(run);
            soundSwitch(run).performClick();
            assertTrue(run.until(() -> run.server.options.values.containsKey("snd"), 10));
            // The server keeps the value sent for the switched option; the switch turned on here
            // arrives as 1.
            assertEquals(Integer.valueOf(1), run.server.options.values.get("snd"));

            run.activity.findViewById(R.id.options_language_russian).performClick();
            run.activity.findViewById(R.id.options_language_restart).performClick();
            Intent restart = shadowOf(run.app).getNextStartedActivity();
            assertEquals("app.action.RESTART", restart.getAction());
            assertTrue(run.activity.isFinishing());
            // The captured intent gets the component the package manager resolves for it before
            // Launch.activity starts it, and run.activity is swapped so that later lookups use the
            // new screen.
            restart.setComponent(restart.resolveActivity(run.app.getPackageManager()));
            run.activity = (FragmentActivity) Launch.activity(restart);
            assertTrue(run.until(() -> run.find(CasualLobbyFragment.class) != null, 30));
            openOptions(run);

            // "Sound" is the title the server supplies, so it is still found by that text after
            // the switch to Russian.
            assertTrue(soundSwitch(run).isChecked());
            assertTrue(((CompoundButton) run.activity.findViewById(R.id.options_language_russian)).isChecked());
        }
    }

    // A password login on a device with a fingerprint (Robolectric's BiometricManager answers yes unless told
    // otherwise) is offered fingerprint login among the options (BM_CHECK); switched on, the login's
    // credentials become the fingerprint ones (k.cr_bl/k.cr_bp) that the login screen's fingerprint button fills.
    @Test
    public void fingerprintLoginIsOfferedWhereTheDeviceHasOne() throws Exception {
        try (LobbyRun run = new LobbyRun()) {
            String title = run.app.getString(R.string.options_biometric);
            openOptionsAfterLogin(run);
            assertTrue(run.until(() -> run.text(title) != null, 5));
            optionSwitch(run, title).performClick();
            assertTrue(run.until(() -> "lobbyist".equals(run.settings.getString("k.cr_bl", null)), 5));
            assertEquals("secret1", run.settings.getString("k.cr_bp", null));
        }
    }

    @Test
    public void noFingerprintOptionWithoutASensor() throws Exception {
        // Set before LobbyRun is created, so the app's checks during this test see no sensor from
        // the start.
        ShadowBiometricManager sensor = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(BiometricManager.class));
        sensor.setCanAuthenticate(false);
        try (LobbyRun run = new LobbyRun()) {
            openOptionsAfterLogin(run);
            // openOptions() has already waited for "Sound", so the list is loaded and a null here
            // means the option is absent, not merely not yet shown.
            assertNull(run.text(run.app.getString(R.string.options_biometric)));
        }
    }

    private static void openOptionsAfterLogin(LobbyRun run) throws Exception {
        run.server.options.names.put("snd", "Sound");
        assertTrue(run.launchToLobby());
        openOptions(run);
    }

    /** Taps the sidebar's options item and waits for the stand-in's option to show. */
    private static void openOptions(LobbyRun run) {
        // Read through the current activity on each call, so after a restart it comes from the new
        // activity's resources.
        String title = run.activity.getString(R.string.sidebar_options);
        // A one-element array lets the lambda store the found view, since a lambda cannot assign a
        // local variable.
        TextView[] item = new TextView[1];
        assertTrue(run.until(() -> (item[0] = run.text(title)) != null, 10));
        ((android.view.View) item[0].getParent()).performClick();
        // Waits for the "Sound" row, so callers must name snd as Sound on the server before
        // launching.
        assertTrue(run.until(() -> run.find(TabPagerScreen.class) != null
                && run.text("Sound") != null, 10));
    }

    private static CompoundButton soundSwitch(LobbyRun run) {
        return optionSwitch(run, "Sound");
    }

    private static CompoundButton optionSwitch(LobbyRun run, String name) {
        TextView title = run.text(name);
        // Searches the title's parent row for the switch id; if the title is not on screen, text()
        // returns null and this line throws NullPointerException.
        return ((android.view.View) title.getParent()).findViewById(R.id.options_item_switch);
    }
}
