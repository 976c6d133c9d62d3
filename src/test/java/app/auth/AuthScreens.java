package app.auth;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import app.auth.register.BaseSnackbarFragment;
import app.core.BaseApplication;
import app.locator.ServiceLocatorKt;
import app.session2.Session;
import com.gardeza.zalnovio.net.auth.AuthActivity;
import java.io.Closeable;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import standin.GameServer;
import start.Launch;

/**
 * Opens AuthActivity as the program does (BaseApplication.launcher, action app.action.ACTION_AUTH)
 * with its settings pointed at the stand-in game server on 127.0.0.1.
 */
final class AuthScreens implements Closeable {
    final Application app = RuntimeEnvironment.getApplication();
    final GameServer server;
    final ActivityController<AuthActivity> controller;
    final AuthActivity activity;

    AuthScreens(boolean showLogin) throws Exception {
        server = Launch.server(app);
        BaseApplication.launcher.startAuthActivity(app, true, showLogin);
        Intent intent = shadowOf(app).getNextStartedActivity();
        intent.setComponent(intent.resolveActivity(app.getPackageManager()));
        assertEquals(AuthActivity.class.getName(), intent.getComponent().getClassName());
        controller = Robolectric.buildActivity(AuthActivity.class, intent).setup();
        activity = controller.get();
    }

    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    /** The screen the navigator shows (tag INNER_CONTENT), once it is of this type and resumed. */
    <T extends Fragment> T screen(Class<T> type) throws InterruptedException {
        idleUntil(() -> type.isInstance(content()) && content().isResumed());
        return type.cast(content());
    }

    private Fragment content() {
        return activity.getAuthNavigator().contentFragment.getChildFragmentManager().findFragmentByTag("INNER_CONTENT");
    }

    void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    void click(int id) {
        activity.findViewById(id).performClick();
    }

    /** Answers the sign-in screen AuthActivity started for a result, as the device would: runs it over AuthActivity, returns its result. */
    void answerSignInScreen() throws Exception {
        Launch.answer(controller, shadowOf(activity).getNextStartedActivityForResult());
    }

    Session.ConnectionState state() {
        return ServiceLocatorKt.getServiceLocator(activity).getSession().getStateLiveData().getValue();
    }

    /** The text of the red snackbar the screen shows, once it shows one. */
    String message(BaseSnackbarFragment screen) throws InterruptedException {
        idleUntil(() -> screen.snackbar != null);
        return ((TextView) screen.snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString();
    }

    /**
     * Stops taking connections. The test's own connection stays open: closing it would make this
     * test's activity react to the disconnect while the next test runs on the same main looper.
     */
    @Override
    public void close() throws IOException {
        server.stopAccepting();
    }
}
