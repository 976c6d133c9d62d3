package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.graphics.PageRouter;
import app.lobby.LobbyRun;

import com.android.billingclient.api.BillingClient;
import com.gardeza.zalnovio.net.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URLDecoder;
import java.util.concurrent.atomic.AtomicInteger;

// The store as a user reaches it: the server's products (112) and the billing stand-in's catalogue, a portal
// page with a button to the store (app/np_market) and one to buy (app/g_purchase).
@RunWith(RobolectricTestRunner.class)
public class StoreTest {
    private LobbyRun run;

    @Before
    public void start() throws Exception {
        BillingClient.catalogue = "coins_100,100 coins,1990000,USD;coins_500,500 coins,7990000,USD";
        run = new LobbyRun();
        run.server.lobby.products.put("coins_100", "7");
        run.server.lobby.products.put("coins_500", "8");
        run.server.portal.pages.put("pm/home", "<vbox title=\"Club\"><button text=\"Store\" onClick=\"app/np_market\"/>"
                + "<button text=\"Buy 500\" onClick=\"app/g_purchase?productId=coins_500\"/></vbox>");
        run.server.portal.pages.put("np_market", "<vbox title=\"Store\"><text text=\"Coins for sale\"/></vbox>");
        assertTrue(run.launchToLobby());
        run.activity.findViewById(R.id.sidebar_portal_myclub).performClick();
        assertTrue(run.until(() -> run.text("Store") != null, 10));
    }

    @After
    public void stop() throws Exception {
        BillingClient.catalogue = null;
        run.close();
    }

    // The store button asks the server's store page with each product of the catalogue and its price, and shows it.
    @Test
    public void storeShowsThePageWithTheProducts() throws Exception {
        run.text("Store").performClick();
        assertTrue(run.until(() -> run.text("Coins for sale") != null, 10));
        String asked = run.server.portal.asked.stream().filter(path -> path.startsWith("np_market?items=")).findFirst().get();
        String items = URLDecoder.decode(asked.substring("np_market?items=".length()), "UTF-8");
        assertTrue(items, items.contains("{\"productId\":\"coins_100\",\"price\":\"$1.99\",\"title\":\"100 coins\",\"imageId\":\"7\"}"));
        assertTrue(items, items.contains("{\"productId\":\"coins_500\",\"price\":\"$7.99\",\"title\":\"500 coins\",\"imageId\":\"8\"}"));
    }

    // A purchase ends unpaid: the flow ends cancelled and the page takes taps again; no receipt (113) goes to the server.
    @Test
    public void aPurchaseEndsUnpaidAndSendsNoReceipt() throws Exception {
        AtomicInteger receipts = new AtomicInteger();
        run.server.on(113, (client, body) -> receipts.incrementAndGet());
        PageRouter page = run.locator().getPortalHandler().portalRequest;
        run.text("Buy 500").performClick();
        assertTrue(page.getLoading());
        assertTrue(run.until(() -> !page.getLoading(), 10));
        assertEquals(0, receipts.get());
    }
}
