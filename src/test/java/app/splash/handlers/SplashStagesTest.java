package app.splash.handlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.lobby.LobbyRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashStagesTest {
    // The splash runs its last stages (inapp0: the server's products, 112; inapp: restore, with the
    // host's billing unavailable; meta; lobby_pm; push) to the main screen, whose first screen is
    // the lobby.
    @Test
    public void splashRunsItsStagesToTheLobby() throws Exception {
        try (LobbyRun run = new LobbyRun()) {
            run.server.lobby.products.put("coins_100", "7");
            assertTrue(run.launchToLobby());
            assertEquals("7", run.locator().getBillingService().imageIds.get("coins_100"));
        }
    }
}
