package app.lobby;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.core.AppUtilsKt;
import app.flow.ServiceLocator;
import app.lobby.casual.CasualLobbyFragment;
import com.gardeza.zalnovio.net.main.lobby.views.CasualGameCardView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.Closeable;
import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.GameServer;
import start.Launch;

/**
 * The program started as a device starts it: the stand-in server on 127.0.0.1 behind the settings,
 * then the launcher activity with the saved login of an account the server keeps ("Remember me"),
 * run until the splash has shown the main screen.
 */
public final class LobbyRun implements Closeable {
    public final Application app = RuntimeEnvironment.getApplication();
    public final SharedPreferences settings = app.getSharedPreferences("settings_guest", Context.MODE_PRIVATE);
    public final GameServer server;
    public FragmentActivity activity;

    public LobbyRun() throws Exception {
        server = Launch.server(app);
        server.addAccount("lobbyist", "secret1", "lobbyist@example.com");
    }

    /** Launches the program and runs it until the lobby shows; says whether it did. */
    public boolean launchToLobby() throws Exception {
        launch();
        return until(() -> find(CasualLobbyFragment.class) != null, 30);
    }

    /** Launches the program as launchToLobby does and leaves it on its first screen, the splash. */
    public void launch() throws Exception {
        settings.edit().putInt("k.cr_t", 1).putString("k.cr_l", "lobbyist").putString("k.cr_p", "secret1").commit();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        activity = (FragmentActivity) Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(FragmentActivity.class), launch).setup().get();
    }

    /** The locator the program built. */
    public ServiceLocator locator() {
        return AppUtilsKt.services(activity);
    }

    /** Runs the main looper until the condition holds, at most the given seconds of real time; says whether it held. */
    public boolean until(BooleanSupplier condition, int seconds) {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return true;
    }

    /** The shown text view with this text, or null. */
    public android.widget.TextView text(String text) {
        return text(activity.getWindow().getDecorView(), text);
    }

    /** The shown text view with this text under the view, or null. */
    public static android.widget.TextView text(android.view.View view, String text) {
        if (view.isShown() && view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            return (android.widget.TextView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.widget.TextView found = text(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens the lobby's first card and taps its single-game play button. */
    public void play() {
        CasualGameCardView card = find(CasualLobbyFragment.class).getCardsContainer().getCardAt(0);
        until(() -> card.getWidth() > 0, 3);
        card.performClick();
        until(() -> card.infoShown, 3);
        card.getPlaySingle().root.performClick();
    }

    /** The first fragment of this type shown anywhere in the activity, or null. */
    public <T extends Fragment> T find(Class<T> type) {
        return find(type, activity.getSupportFragmentManager().getFragments());
    }

    /** The first resumed fragment of this type among these or their children, or null. */
    public static <T extends Fragment> T find(Class<T> type, List<Fragment> fragments) {
        for (Fragment fragment : fragments) {
            if (type.isInstance(fragment) && fragment.isResumed()) {
                return type.cast(fragment);
            }
            T child = find(type, fragment.getChildFragmentManager().getFragments());
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    @Override
    public void close() throws IOException {
        server.close();
    }
}
