/*
 * Robolectric test that seeds a saved login, starts the manifest's launcher and pumps the looper
 * until the GameServer has one client. It then checks that a SplashFragment fills the content
 * container and that its wizard is running, with connect as its current stage. The server is
 * created inside the test and closed after it.
 */
package app.splash.handlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.wizard.PageHistory;
import app.wizard.Wizard;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.GameServer;
import start.Launch;

@RunWith(RobolectricTestRunner.class)
public class SplashStartTest {
    private GameServer server;

    @After
    public void stopServer() throws Exception {
        server.close();
    }

    // The manifest's launcher shows the splash, whose wizard runs its first stage, connect.
    @Test
    public void launcherShowsSplashRunningItsConnectStage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server = Launch.server(app);
        app.getSharedPreferences("settings_guest", 0).edit()
                .putInt("k.cr_t", 1).putString("k.cr_l", "kira").putString("k.cr_p", "secret7").commit();
        Activity activity = Launch.launcher(app);
        // The wait stops as soon as the first client connects, while the wizard is expected to
        // still be on connect.
        Launch.runUntil(() -> server.clients.size() == 1);

        Fragment shown = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(android.R.id.content);
        // The message prints the fragment actually found, so a failing run shows what was there
        // instead.
        assertTrue(String.valueOf(shown), shown instanceof SplashFragment);
        Wizard wizard = (Wizard) ((SplashFragment) shown).stateMachine;
        assertEquals(PageHistory.State.RUNNING, wizard.getState());
        assertEquals("connect", wizard.stages.get(wizard.getCurrentStageIndex()).id);
    }
}
