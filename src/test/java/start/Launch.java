package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import standin.GameServer;

/** The start as a device makes it: the stand-in game server on 127.0.0.1, then the manifest's launcher. */
public final class Launch {
    private Launch() {
    }

    /**
     * Starts the stand-in game server (stubs/server) on 127.0.0.1 and points the client's settings at
     * it, so the program connects there and not to the addresses it names.
     */
    public static GameServer server(Application app) throws Exception {
        GameServer server = new GameServer();
        app.getSharedPreferences("settings_guest", Context.MODE_PRIVATE).edit()
                .putInt("CONN_PLAN_V", 5)
                .putString("CONNECTION_PLAN", server.address())
                .putInt("CONN_PLAN_INDEX", 0)
                .putString("k.ck_ip", "127.0.0.1")
                .putLong("k.ck_vb", Long.MAX_VALUE)
                .putString("TERMS_URL", server.downloads.url())
                .commit();
        return server;
    }

    /** Builds and resumes the activity the intent names, as the system would. */
    public static Activity activity(Intent intent) throws ClassNotFoundException {
        return controller(intent).get();
    }

    /** Builds and resumes the activity the intent names; its controller moves it through its life. */
    public static ActivityController<? extends Activity> controller(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Runs the screen the caller started for a result over it, as a device would, and hands its result back. */
    public static void answer(ActivityController<? extends Activity> caller, ShadowActivity.IntentForResult asked) throws ClassNotFoundException {
        caller.pause();
        ShadowActivity screen = shadowOf(activity(asked.intent));
        shadowOf(caller.get()).receiveResult(asked.intent, screen.getResultCode(), screen.getResultIntent());
        caller.resume();
    }

    /** The activity that the manifest names MAIN/LAUNCHER. */
    public static Activity launcher(Application app) throws ClassNotFoundException {
        return activity(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Runs the main looper, a quarter second of its clock a step, until the condition holds (at most 20 s). */
    public static boolean runUntil(BooleanSupplier condition) throws InterruptedException {
        for (int step = 0; step < 400 && !condition.getAsBoolean(); step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(50);
        }
        return condition.getAsBoolean();
    }
}
