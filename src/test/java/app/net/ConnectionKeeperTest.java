/*
 * Builds a connection keeper outside the app's usual start: a Robolectric Application that hands
 * out a test Locator, an empty host activity, and settings seeded to point at a local GameServer.
 * connectedKeeper() seeds the settings, builds Host and Locator, stores the locator in App, takes
 * the session and waits until it reports CONNECTED. The test then closes the server's end of the
 * socket and waits for the session's LiveData to report DISCONNECTED. The server is closed after
 * each test.
 */
package app.net;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import app.connection.ConnectionController;
import app.core2.ActivityHost;
import app.core2.AppInfo;
import app.core2.AuthSession;
import app.core2.Provider;
import app.core2.Service;
import app.core2.ServiceLocator;
import app.core2.SettingsBase;
import app.core2.TabbedOptions;
import app.session2.Session;
import app.session2.SessionController;
import app.session2.SessionServices;
import com.gardeza.zalnovio.net.R;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.function.BooleanSupplier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import net.sytatec.CommandFactory;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import standin.GameServer;

/** The keeper, protocol and command bus built as the app's locator builds them, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ConnectionKeeperTest.App.class)
public class ConnectionKeeperTest {
    public static final class App extends Application implements Provider<ServiceLocator> {
        ServiceLocator locator;

        @Override
        public ServiceLocator get() {
            return locator;
        }
    }

    public static final class Host extends ActivityHost {
    }

    // The services of app.flow.ServiceLocator that the connection needs, made from the same classes.
    static final class Locator extends SessionServices {
        Locator(ActivityHost activity) {
            super(activity);
        }

        /**
         * Returns test objects for five service names and passes every other name to
         * SessionServices; the anonymous subclasses leave their overridden callbacks empty, so
         * those calls do nothing.
         */
        @Override
        public Service createService(String name) {
            switch (name) {
                case "sl.cb":
                    return new SessionController((byte) 1);
                case "sl.cg":
                    return new AppInfo("bg", 1, "1.1.3.318", "GOOGLE_PLAY", "release", true, false) {
                        @Override
                        public void initialize(Context context, List<? extends Service> services) {
                        }
                    };
                case "sl.cs":
                    return new AuthSession(false) {
                        @Override
                        public void onSocialLogin(LoginSource loginSource) {
                        }

                        @Override
                        public void clearSession() {
                        }

                        @Override
                        public void observeContext(Context context) {
                        }
                    };
                case "sl.o":
                    return new TabbedOptions() {
                        @Override
                        public void loadTabs(Function0<Unit> onLoaded) {
                        }

                        @Override
                        public void selectTab(String tabId, int position) {
                        }
                    };
                case "sl.pro":
                    // Copies the raw truststore resource fully into memory in 8192-byte chunks,
                    // then hands the bytes to ProtocolImpl; try-with-resources closes the stream,
                    // and any read or construction failure is rethrown unchecked as
                    // IllegalStateException.
                    try (InputStream in = activity.getResources().openRawResource(R.raw.truststore)) {
                        ByteArrayOutputStream store = new ByteArrayOutputStream();
                        byte[] chunk = new byte[8192];
                        for (int n; (n = in.read(chunk)) != -1; ) {
                            store.write(chunk, 0, n);
                        }
                        return new ProtocolImpl((byte) 1, new CommandFactory() {
                        }, store.toByteArray());
                    } catch (Exception e) {
                        throw new IllegalStateException(e);
                    }
                default:
                    return super.createService(name);
            }
        }

        /**
         * Any call throws UnsupportedOperationException, which surfaces as a test error rather
         * than quietly returning settings.
         */
        @Override
        public SettingsBase getSettings() {
            throw new UnsupportedOperationException();
        }
    }

    private GameServer server;

    @After
    public void stopServer() throws IOException {
        server.close();
    }

    /**
     * Alternates main-looper idling with 50 ms sleeps for at most 200 rounds, about 10 seconds; it
     * returns without failing when time runs out, so each caller asserts the condition afterwards.
     */
    private static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private ConnectionController connectedKeeper() throws Exception {
        server = new GameServer();
        App app = (App) org.robolectric.RuntimeEnvironment.getApplication();
        // Seeded before the Locator exists: the connection plan holds only the server's address,
        // at index 0, and k.ck_vb is set to now plus 3_600_000 ms, one hour ahead. commit() writes
        // synchronously, so the values are stored before the keeper is built.
        app.getSharedPreferences("settings_guest", 0).edit()
                .putInt("CONN_PLAN_V", 5)
                .putString("CONNECTION_PLAN", server.address())
                .putInt("CONN_PLAN_INDEX", 0)
                .putString("k.ck_ip", "127.0.0.1")
                .putLong("k.ck_vb", System.currentTimeMillis() + 3_600_000L)
                .commit();
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        Locator locator = new Locator(host);
        // Assigned before getSession() so that App.get() no longer returns null when the session
        // is created.
        app.locator = locator;
        ConnectionController keeper = (ConnectionController) locator.getSession();
        keeper.logout();
        idleUntil(() -> keeper.getState() == ConnectionController.ConnectionState.CONNECTED);
        // Repeats the wait condition as an assertion because idleUntil does not fail on timeout.
        assertEquals(ConnectionController.ConnectionState.CONNECTED, keeper.getState());
        return keeper;
    }

    @Test
    public void standInClosingTheSocketLeavesTheSessionDisconnected() throws Exception {
        ConnectionController keeper = connectedKeeper();
        // clients fills as the server accepts sockets; the wait makes sure index 0 exists before
        // it is closed.
        idleUntil(() -> server.clients.size() == 1);
        server.clients.get(0).close();
        // The LiveData uses Session.ConnectionState, a different enum from the one getState()
        // returns in connectedKeeper().
        idleUntil(() -> keeper.getStateLiveData().getValue() == Session.ConnectionState.DISCONNECTED);
        assertEquals(Session.ConnectionState.DISCONNECTED, keeper.getStateLiveData().getValue());
    }
}
