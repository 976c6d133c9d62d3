package app.net.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import app.lobby.LobbyRun;
import app.locator.ServiceLocatorKt;
import app.session2.Session;

import com.gardeza.zalnovio.net.R;

import net.syvavel.disconnect.NoInternetDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.GameServer;

/** The main screen's network dialogs, each brought up by what the server or the network does. */
@RunWith(RobolectricTestRunner.class)
public class NetworkDialogsTest {
    // 58: the kicked dialog stays (no silent login again) until its reconnect button logs in again.
    @Test
    public void kickedShowsItsDialogAndReconnectLogsInAgain() throws Exception {
        try (LobbyRun run = new LobbyRun()) {
            assertTrue(run.launchToLobby());
            Session session = ServiceLocatorKt.getServiceLocator(run.activity).getSession();
            run.server.clients.get(0).send(58, new GameServer.Writer().bool(false));
            assertTrue(run.until(() -> run.find(KickedDialog.class) != null, 10));
            assertEquals(Session.DisconnectReason.KICKED, session.getDisconnectReason());
            run.find(KickedDialog.class).requireView().findViewById(R.id.dialog_kicked_connect).performClick();
            assertTrue(run.until(() -> session.getStateLiveData().getValue() == Session.ConnectionState.LOGGED_IN, 10));
        }
    }

    // The server refuses every connection while the internet answers: maintenance.
    @Test
    public void refusedWhileTheInternetAnswersShowsMaintenance() throws Exception {
        try (LobbyRun run = new LobbyRun()) {
            assertTrue(run.launchToLobby());
            run.server.refusal = "Closed for maintenance";
            run.server.clients.get(0).close();
            assertTrue(run.until(() -> run.find(MaintenanceDialog.class) != null, 20));
        }
    }

    // The server can't be reached and Android reports no network: no internet.
    @Test
    public void refusedWithNoNetworkShowsNoInternet() throws Exception {
        try (LobbyRun run = new LobbyRun()) {
            assertTrue(run.launchToLobby());
            shadowOf((ConnectivityManager) run.app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
            run.server.refusal = "Closed";
            run.server.clients.get(0).close();
            assertTrue(run.until(() -> run.find(NoInternetDialog.class) != null, 20));
        }
    }
}
