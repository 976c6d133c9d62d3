package app.core;


import java.util.ArrayList;
import java.util.List;

import android.content.Intent;
import android.os.Bundle;

import app.auth.flow.AuthModel;
import app.auth.flow.AuthNavigator;
import app.auth.social.AuthButtonHandler;
import app.auth.social.FacebookAuthHandler;
import app.auth.social.VkAuthHandler;
import app.core2.ActivityHost;
import app.core2.AuthSession;
import app.locator.ServiceLocatorKt;
import app.session2.ConnectionStateLiveData;
import app.session2.Session;
import client.game.app.features.google.GoogleAuthProvider;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The sign-in activity: its layout, the view that holds its screens, its sign-in handlers and the
 * navigator between its screens.
 */
public abstract class AppContext extends ActivityHost {
    public final int rootId;
    public final List signInHandlers = new ArrayList();
    /** The sign-in providers (the Google one that AuthActivity adds); GoogleAutoLoginFragment picks from them. */
    public final Iterable providers = signInHandlers;
    /** The social buttons (VK, Facebook) that the login and register screens show. */
    public final List<AuthButtonHandler> authButtonHandlers = new ArrayList<>();
    /** The launch asked for the login screen (extra showL): it comes before register. */
    public boolean preferLogin;
    private final AuthModel authModel = new AuthModel();
    private AuthNavigator authNavigator;

    private boolean defaultScreenShown;
    /**
     * Once first connected, the first screen is shown; a social token the server knows no account
     * for (NO_USER, still connected) leads to choosing a name; once logged in, the app goes on to
     * its main screen.
     */
    private final Function0<Unit> onConnected = () -> {
        Session session = ServiceLocatorKt.getServiceLocator(this).getSession();
        if (session.getDisconnectReason() == Session.DisconnectReason.NO_USER
                && ServiceLocatorKt.getServiceLocator(this).getAuthSession().isLoggedIn()) {
            getAuthNavigator().toChooseName();
        } else if (!defaultScreenShown) {
            defaultScreenShown = true;
            getAuthNavigator().navigateToDefaultScreen();
        }
        return Unit.INSTANCE;
    };
    private final Function0<Unit> onLoggedIn = () -> {
        // A login that is not saved goes with the relaunch, whose activity has a session of its own.
        AuthSession auth = ServiceLocatorKt.getServiceLocator(this).getAuthSession();
        if (auth.source == AuthSession.LoginSource.LOGIN && auth.saveMode == AuthSession.SaveMode.NONE) {
            BaseApplication.launcher.restartApp(this, true, auth.getLoginCredentials().getFirst(), auth.getLoginCredentials().getSecond());
        } else {
            BaseApplication.Launcher.launchWithDefaults$default(BaseApplication.launcher, this, true, null, null, 12);
        }
        finish();
        return Unit.INSTANCE;
    };

    public AppContext(int layoutId, int rootId) {
        super(layoutId);
        this.rootId = rootId;
    }

    public abstract AuthNavigator createNavigator();

    /** The navigator is made on first use, once the activity exists. */
    public final AuthNavigator getAuthNavigator() {
        if (authNavigator == null) {
            authNavigator = createNavigator();
        }
        return authNavigator;
    }

    public final AuthModel authModel() {
        return authModel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferLogin = getIntent().getBooleanExtra("showL", false);
        authButtonHandlers.add(new VkAuthHandler(this));
        authButtonHandlers.add(new FacebookAuthHandler(this));
        // From here on the user signs in by hand: a failed sign-in keeps the connection (Session.connect ends the initial run).
        ServiceLocatorKt.getServiceLocator(this).getSession().connect();
        ConnectionStateLiveData state = ServiceLocatorKt.getServiceLocator(this).getSession().getStateLiveData();
        state.observeState(Session.ConnectionState.CONNECTED, onConnected);
        state.observeState(Session.ConnectionState.LOGGED_IN, onLoggedIn);
    }

    @Override
    protected void onDestroy() {
        ServiceLocatorKt.getServiceLocator(this).getSession().getStateLiveData().removeObservers(onConnected, onLoggedIn);
        super.onDestroy();
    }

    /** The VK and Facebook sign-in screens (and Google's) answer here; each handler takes its own request code. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (AuthButtonHandler handler : authButtonHandlers) {
            if (handler.onActivityResult(requestCode, resultCode, data)) {
                return;
            }
        }
        for (Object provider : providers) {
            if (((GoogleAuthProvider) provider).onActivityResult(requestCode, resultCode, data)) {
                return;
            }
        }
    }
}
