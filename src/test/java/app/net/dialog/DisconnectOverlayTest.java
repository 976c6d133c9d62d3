/*
 * Starts the launcher already holding saved credentials for an account on a local GameServer. It
 * finds the splash's child fragment tagged splash_d and counts the ConnectingDialog fragments in
 * that overlay's own child manager. Setup waits until the session is LOGGED_IN and no connecting
 * dialog remains. One test checks that state; the other closes the server's socket and waits for a
 * dialog to return along with the overlay's background.
 */
package app.net.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.dialogs.ConnectingDialog;
import app.locator.ServiceLocatorKt;
import app.session2.Session;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.GameServer;
import start.Launch;

/** The splash's disconnected overlay (DialogFragmentFactory) as the launcher starts it. */
@RunWith(RobolectricTestRunner.class)
public class DisconnectOverlayTest {
    private GameServer server;
    private Session session;
    private Fragment overlay;

    @Before
    public void logIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server = Launch.server(app);
        server.addAccount("kira", "secret7", "kira@example.org");
        // The saved login and password match what addAccount registered just above, so the
        // launcher's login can succeed.
        app.getSharedPreferences("settings_guest", 0).edit()
                .putInt("k.cr_t", 1).putString("k.cr_l", "kira").putString("k.cr_p", "secret7").commit();
        FragmentActivity activity = (FragmentActivity) Launch.launcher(app);
        session = ServiceLocatorKt.getServiceLocator(activity).getSession();
        // The overlay is looked up once, before the wait, and kept for both tests;
        // connectingDialogs() reads its child manager, so a null here makes every test fail with
        // NullPointerException.
        overlay = activity.getSupportFragmentManager().findFragmentById(android.R.id.content)
                .getChildFragmentManager().findFragmentByTag("splash_d");
        Launch.runUntil(() -> session.getStateLiveData().getValue() == Session.ConnectionState.LOGGED_IN
                && connectingDialogs() == 0);
    }

    @After
    public void stopServer() throws Exception {
        server.close();
    }

    /**
     * Counts only direct children of the overlay that are ConnectingDialog instances, returning 0
     * when there are none.
     */
    private int connectingDialogs() {
        int count = 0;
        for (Fragment child : overlay.getChildFragmentManager().getFragments()) {
            count += child instanceof ConnectingDialog ? 1 : 0;
        }
        return count;
    }

    // DISCONNECTED and CONNECTING each ask for the connecting dialog; after login none is left.
    @Test
    public void loginLeavesNoConnectingDialog() {
        assertEquals(Session.ConnectionState.LOGGED_IN, session.getStateLiveData().getValue());
        assertEquals(0, connectingDialogs());
    }

    // The server closing the socket brings the overlay back: its background and the connecting dialog.
    @Test
    public void socketClosedShowsTheOverlay() throws Exception {
        server.clients.get(0).close();
        Launch.runUntil(() -> connectingDialogs() > 0);
        assertTrue(connectingDialogs() > 0);
        assertNotNull(overlay.getView().getBackground());
    }
}
