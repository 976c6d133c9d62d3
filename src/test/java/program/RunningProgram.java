package program;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.locator.ServiceLocatorKt;
import app.session2.Session;
import java.time.Duration;
import org.robolectric.RuntimeEnvironment;
import standin.GameServer;
import start.Launch;

/** The program started as a device starts it, from the launcher activity, against the stand-in server on 127.0.0.1. */
public final class RunningProgram implements AutoCloseable {
    public final GameServer server;
    public Activity activity;

    /** Starts the stand-in and points the settings at it; launch() then starts the program. */
    public RunningProgram() throws Exception {
        server = Launch.server(RuntimeEnvironment.getApplication());
    }

    public void launch() throws Exception {
        activity = Launch.launcher(RuntimeEnvironment.getApplication());
    }

    /** Runs the main looper until the view with this text shows, or fails after ten seconds. */
    public View await(String text) throws InterruptedException {
        for (int step = 0; step < 200; step++) {
            View view = find(activity.getWindow().getDecorView(), text);
            if (view != null) {
                return view;
            }
            idle();
        }
        throw new AssertionError("never shown: " + text);
    }

    /** Runs the main looper until the client's session is connected to the stand-in. */
    public void awaitConnected() throws InterruptedException {
        Session session = ServiceLocatorKt.getServiceLocator(activity).getSession();
        for (int step = 0; step < 200 && session.getStateLiveData().getValue() != Session.ConnectionState.CONNECTED; step++) {
            idle();
        }
    }

    /**
     * Shows a screen fragment over the launcher activity, as the screen switcher shows its screens once the
     * splash hands over (it does not yet under the host: it stays on the splash).
     */
    public void show(androidx.fragment.app.Fragment screen) {
        ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, screen).commitNow();
    }

    public void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        Thread.sleep(10);
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    public void close() throws Exception {
        server.close();
    }
}
