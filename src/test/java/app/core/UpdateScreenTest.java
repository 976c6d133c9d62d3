package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
            Activity update = updateScreen(run, true);

            update.onBackPressed();

            assertTrue(update.isFinishing());
            assertNull(shadowOf(run.app).getNextStartedActivity());
        }
    }

    // An update that isn't mandatory: back goes on into the app, the launcher started again past the update check.
    @Test
    public void optionalUpdateGoesOnOnBack() throws Exception {
        try (LobbyRun run = new LobbyRun()) {
            Activity update = updateScreen(run, false);

            update.onBackPressed();

            assertTrue(update.isFinishing());
            Intent next = shadowOf(run.app).getNextStartedActivity();
            assertEquals(run.app.getPackageManager().getLaunchIntentForPackage(run.app.getPackageName()).getComponent(), next.getComponent());
            assertTrue(next.getBooleanExtra("skipU", false));
        }
    }

    // The update screen shows the offered text, and its button opens the update's URL.
    @Test
    public void updateShowsTextAndOpensUrl() throws Exception {
        try (LobbyRun run = new LobbyRun()) {
            run.server.updateText = "Version 2 is out";
            Activity update = updateScreen(run, true);

            assertNotNull(LobbyRun.text(update.getWindow().getDecorView(), "Version 2 is out"));
            LobbyRun.text(update.getWindow().getDecorView(), "Update").performClick();

            Intent view = shadowOf(run.app).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals("https://127.0.0.1/update", view.getDataString());
        }
    }

    private static Activity updateScreen(LobbyRun run, boolean mandatory) throws Exception {
        Application application = run.app;
        run.server.updateUrl = "https://127.0.0.1/update";
        run.server.updateMandatory = mandatory;
        run.launch();
        assertTrue(Launch.runUntil(() -> shadowOf(application).peekNextStartedActivity() != null));
        Intent started = shadowOf(application).getNextStartedActivity();
        assertEquals("app.action.ACTION_UPDATE", started.getAction());
        started.setComponent(started.resolveActivity(application.getPackageManager()));
        return Launch.activity(started);
    }
}
