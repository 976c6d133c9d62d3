package app.core;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import app.net.auth.UpdateInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UpdateScreenTest {

    // The update screen that the launcher starts (app.action.ACTION_UPDATE): with a mandatory update, back closes the app.
    @Test
    public void mandatoryUpdateClosesOnBack() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        BaseApplication.launcher.startUpdate(application, new UpdateInfo("https://127.0.0.1/update", "New version", true));
        Intent intent = shadowOf(application).getNextStartedActivity();
        intent.setComponent(intent.resolveActivity(application.getPackageManager()));
        Activity update = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();

        update.onBackPressed();

        assertTrue(update.isFinishing());
        assertTrue(shadowOf(application).getNextStartedActivity() == null);
    }
}
