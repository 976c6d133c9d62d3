package app.splash.handlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.billing.GoogleBillingService;
import app.lobby.LobbyRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class SplashStagesTest {
    // The splash runs its last stages (inapp0: the server's products, 112; inapp: restore, with the
    // host's billing unavailable; meta; lobby_pm; push) to the main screen, whose first screen is
    // the lobby. The host's billing gives no details and no owned purchases, so no receipt (113)
    // goes out: nothing is granted. The host has no Play services, so even a stored push token
    // is not sent (-85).
    @Test
    public void splashRunsItsStagesToTheLobby() throws Exception {
        try (LobbyRun run = new LobbyRun()) {
            run.server.lobby.products.put("coins_100", "7");
            AtomicInteger receipts = new AtomicInteger();
            AtomicInteger tokens = new AtomicInteger();
            run.server.on(113, (client, body) -> receipts.incrementAndGet());
            run.server.on(-85, (client, body) -> tokens.incrementAndGet());
            run.settings.edit().putString("mpc.fb_t", "stored-token").commit();
            assertTrue(run.launchToLobby());
            GoogleBillingService billing = run.locator().getBillingService();
            assertEquals("7", billing.imageIds.get("coins_100"));
            assertTrue(billing.skuDetails.isEmpty());
            assertFalse(billing.playServicesAvailable);
            run.until(() -> false, 1);
            assertEquals(0, receipts.get());
            assertEquals(0, tokens.get());
        }
    }
}
