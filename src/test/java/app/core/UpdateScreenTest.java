package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import app.lobby.LobbyRun;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.Launch;

@RunWith(RobolectricTestRunner.class)
public class UpdateScreenTest {

    // The handshake reply offers a mandatory update: after the login, the splash's update stage opens the update screen
    // (app.action.ACTION_UPDATE), whose back closes the app.
    @Test
    public void mandatoryUpdateClosesOnBack() throws Exception {
        try (LobbyRun run = new LobbyRun()) {
            Application application = run.app;
            run.server.updateUrl = "https://127.0.0.1/update";
            run.server.updateMandatory = true;
            Launch.activity(application.getPackageManager().getLaunchIntentForPackage(application.getPackageName())
                    .putExtra("useL", "lobbyist").putExtra("useP", "secret1"));
            assertTrue(Launch.runUntil(() -> shadowOf(application).peekNextStartedActivity() != null));
            Intent started = shadowOf(application).getNextStartedActivity();
            assertEquals("app.action.ACTION_UPDATE", started.getAction());
            started.setComponent(started.resolveActivity(application.getPackageManager()));
            Activity update = Launch.activity(started);

            update.onBackPressed();

            assertTrue(update.isFinishing());
            assertNull(shadowOf(application).getNextStartedActivity());
        }
    }
}
