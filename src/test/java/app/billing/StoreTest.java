package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.game.screen.ScreenSwitcher;
import app.game.screen.portal.OpenPageAction;
import app.lobby.LobbyRun;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.gardeza.zalnovio.net.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {
    private LobbyRun run;
    private GoogleBillingService billing;
    private static final String DETAILS = "{\"productId\":\"coins_100\",\"type\":\"inapp\",\"price\":\"$1.99\","
            + "\"price_amount_micros\":1990000,\"price_currency_code\":\"USD\",\"title\":\"100 coins\"}";

    @Before
    public void start() throws Exception {
        run = new LobbyRun();
        run.server.lobby.products.put("coins_100", "7");
        assertTrue(run.launchToLobby());
        billing = run.locator().getBillingService();
    }

    @After
    public void stop() throws Exception {
        run.close();
    }

    // The store link (app/np_market): with no product details (the host's billing is unavailable)
    // the error toast shows; with details it opens the portal's store page with the products.
    @Test
    public void storeLinkShowsTheErrorWithoutProductsAndTheStorePageWithThem() throws Exception {
        AtomicInteger done = new AtomicInteger();
        run.locator().getActionRegistry().routeAppUrl("app/np_market", 0, () -> { done.incrementAndGet(); return Unit.INSTANCE; });
        assertTrue(run.until(() -> done.get() == 1, 10));
        assertEquals(run.app.getString(R.string.error_dialog_header), ShadowToast.getTextOfLatestToast());

        billing.skuDetails.add(new SkuDetails(DETAILS));
        run.locator().getActionRegistry().routeAppUrl("app/np_market");
        // The portal's page is asked for on the screen switcher's queue (the portal's showing of it is its own job).
        OpenPageAction open = (OpenPageAction) ((ScreenSwitcher) run.locator().getPortalSession()).tasks.queue.getLast();
        assertTrue(open.getPath(), open.getPath().startsWith("np_market?items=") && open.getPath().contains("coins_100"));
    }

    // Buying (app/g_purchase) under the host ends unpaid: the link's callback runs and no receipt
    // goes to the server, so nothing is granted.
    @Test
    public void buyingEndsUnpaidAndSendsNoReceipt() throws Exception {
        AtomicInteger receipts = new AtomicInteger();
        run.server.on(113, (client, body) -> receipts.incrementAndGet());
        billing.skuDetails.add(new SkuDetails(DETAILS));
        AtomicInteger done = new AtomicInteger();
        run.locator().getActionRegistry().routeAppUrl("app/g_purchase?productId=coins_100", 0, () -> { done.incrementAndGet(); return Unit.INSTANCE; });
        assertTrue(run.until(() -> done.get() == 1, 10));
        run.until(() -> false, 1);
        assertEquals(0, receipts.get());
    }

    // A purchase that the billing library reports goes to the server as a receipt (113); the server
    // refuses it (the stand-in can't check a signature), so the purchase reports false: only the
    // server's acceptance grants.
    @Test
    public void aPurchaseTheServerRefusesReportsFalse() throws Exception {
        billing.skuDetails.add(new SkuDetails(DETAILS));
        GoogleBillingService.PurchaseListener listener = billing.new PurchaseListener();
        listener.setClient(BillingClient.newBuilder(run.app).setListener(listener).enablePendingPurchases().build());
        listener.pendingSku = "coins_100";
        AtomicReference<Boolean> paid = new AtomicReference<>();
        listener.onResult = result -> { paid.set(result); return Unit.INSTANCE; };
        listener.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
                List.of(new Purchase("{\"productId\":\"coins_100\",\"purchaseToken\":\"t1\",\"purchaseState\":1,\"acknowledged\":false}", "sig")));
        assertTrue(run.until(() -> paid.get() != null, 5));
        assertFalse(paid.get());
    }
}
