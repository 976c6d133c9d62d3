package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import standin.GameServer;
import start.Launch;

@RunWith(RobolectricTestRunner.class)
public class UpdateScreenTest {

    // The handshake reply offers a mandatory update: the splash's update stage opens the update screen
    // (app.action.ACTION_UPDATE), whose back closes the app.
    @Test
    public void mandatoryUpdateClosesOnBack() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        try (GameServer server = Launch.server(application)) {
            server.updateUrl = "https://127.0.0.1/update";
            server.updateMandatory = true;
            Launch.launcher(application);
            Intent[] started = new Intent[1];
            Launch.runUntil(() -> (started[0] = shadowOf(application).getNextStartedActivity()) != null);
            assertNotNull(started[0]);
            assertEquals("app.action.ACTION_UPDATE", started[0].getAction());
            started[0].setComponent(started[0].resolveActivity(application.getPackageManager()));
            Activity update = Launch.activity(started[0]);

            update.onBackPressed();

            assertTrue(update.isFinishing());
            assertNull(shadowOf(application).getNextStartedActivity());
        }
    }
}
