package start;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.GameServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README, "Start"): starts the program in its host as a device would, from the
 * manifest's launcher activity, runs the main looper for a while, prints each screen it shows and
 * saves a picture of the window under target/. Not a test: surefire runs it only when named.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {
    /**
     * Read from the system property start.seconds, for example -Dstart.seconds=60, and 20 when it
     * is unset.
     */
    private static final int SECONDS = Integer.getInteger("start.seconds", 20);

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GameServer server = Launch.server(app);
        System.out.println("stand-in game server on " + server.address());
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<? extends Activity> controller = Launch.controller(intent);
        Activity activity = controller.get();
        String shown = "";
        // Real time: the looper's clock moves with the wall clock, and frames only as it moves.
        ShadowChoreographer.setPaused(true);
        long clock = System.currentTimeMillis();
        for (long end = clock + SECONDS * 1000L; System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            long now = System.currentTimeMillis();
            // Moves the looper by exactly the wall time since the last step, so timers fire about
            // when they would on a device: a pass that slept 50 ms and took 53 ms moves it 53 ms.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(now - clock));
            clock = now;
            Intent next = shadowOf(app).getNextStartedActivity();
            ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
            // A plain startActivity reaches Android as a for-result start with code -1, so only
            // non-negative codes are real requests for a result.
            if (asked != null && asked.requestCode >= 0) {
                // A screen started for a result (a sign-in) runs over the activity that asked, which then takes its result.
                Launch.answer(controller, asked);
                // The same start also sits in the application's queue, and clearing next keeps it
                // from being built a second time as the followed activity.
                next = null;
            }
            // An implicit intent names no class, so it is resolved through the package manager; if
            // nothing matches, it stays unresolved and is skipped.
            if (next != null && next.getComponent() == null) {
                next.setComponent(next.resolveActivity(app.getPackageManager()));
            }
            if (next != null && next.getComponent() != null) {
                controller = Launch.controller(next);
                activity = controller.get();
            }
            String screen = describe(activity);
            if (!screen.equals(shown)) {
                shown = screen;
                System.out.println("screen: " + screen);
                save(activity, "start-screen.png");
            }
        }
        // Saved once more at the end, because a screen with an unchanged description may have
        // drawn differently since its first save.
        save(activity, "start-screen.png");
        server.close();
    }

    private static String describe(Activity activity) {
        List<String> names = new ArrayList<>();
        // Marks an activity that has called finish, so a closing screen reads differently from the
        // same screen while it is open.
        names.add(activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
        if (activity instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                fragments(fragment, "  ", names);
            }
        }
        return String.join("\n", names);
    }

    /**
     * Walks the tree depth-first, listing each nested fragment under its parent two more spaces
     * in.
     */
    private static void fragments(Fragment fragment, String indent, List<String> names) {
        names.add(indent + fragment.getClass().getName());
        for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
            fragments(child, indent + "  ", names);
        }
    }

    private static void save(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // A window not yet laid out has size 0, which createBitmap rejects, so a floor of one
        // pixel keeps the save from throwing.
        int width = Math.max(root.getWidth(), 1);
        int height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist
        // or the stream fails to open.
        File file = new File("target", name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file.getPath());
    }
}
