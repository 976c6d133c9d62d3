package app.core;

import android.os.Bundle;

import app.core2.ActivityHost;
import app.core2.AuthSession;
import app.locator.ServiceLocatorKt;
import app.settings.options.Portal;
import com.fenbeza.coreapp.views.AvatarView;
import com.gardeza.zalnovio.net.R;

/**
 * The activity that shows the splash and then the main screen. It takes the extras that
 * BaseApplication.Launcher and the notifications put on the launch intent.
 */
public abstract class MainActivity extends ActivityHost {
    public enum Stage {
        CREATED,
        STARTED,
        STOPPED
    }

    public enum Screen {
        SPLASH,
        MAIN
    }

    /** The scheme prefix of the links that the portal pages hand back to the app. */
    public final String portalUrl;
    public final String trackerUrl;
    public Stage stage = Stage.CREATED;
    public Screen screen;

    public MainActivity(String portalUrl, String trackerUrl) {
        this.portalUrl = portalUrl;
        this.trackerUrl = trackerUrl;
    }

    public abstract void showSplash();

    public abstract void showMain();

    public final void setScreen(Screen screen) {
        this.screen = screen;
    }

    /** Shows the sign-in screen in place of this activity. */
    public final void setLoginVisible(boolean visible) {
        if (visible) {
            BaseApplication.launcher.startAuthActivity(this, true, true);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A start from saved credentials skips the auth screen's loading step that fills the avatars.
        if (AvatarView.SCREEN_AVATARS == null) {
            AvatarView.SCREEN_AVATARS = AvatarView.loadAvatars(getResources(), R.array.avatars);
        }
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Launcher.restartApp passes the credentials to log in with.
            String login = extras.getString("useL");
            String password = extras.getString("useP");
            // AppContext carries only a login that is not saved, so it stays unsaved here.
            if (login != null && password != null) {
                ServiceLocatorKt.getServiceLocator(this).getAuthSession().login(login, password, AuthSession.SaveMode.NONE);
            }
            // A notification passes the portal page to open once the lobby shows.
            String url = extras.getString("url");
            if (url != null) {
                ServiceLocatorKt.getApplication(this).setMode(new Portal(extras.getLong("id"), url));
            }
        }
        // A link of the portal's scheme (the manifest's VIEW filter) opens its page once the lobby shows.
        String link = getIntent().getDataString();
        if (link != null && link.startsWith(portalUrl)) {
            ServiceLocatorKt.getApplication(this).setMode(new Portal(-1L, link.substring(portalUrl.length())));
        }
        // With no saved login and none passed, the user signs in first (as BaseUpdateActivity sends them).
        if (!ServiceLocatorKt.getServiceLocator(this).getAuthSession().isLoggedIn()) {
            BaseApplication.launcher.startAuthActivity(this, true, false);
            finish();
            return;
        }
        if (savedInstanceState == null) {
            showSplash();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        stage = Stage.STARTED;
    }

    @Override
    protected void onStop() {
        super.onStop();
        stage = Stage.STOPPED;
    }
}
