package app.core;


import java.util.ArrayList;
import java.util.List;

import app.auth.flow.AuthNavigator;
import app.core2.ActivityHost;

/**
 * The sign-in activity: its layout, the view that holds its screens, its sign-in handlers and the
 * navigator between its screens.
 */
public abstract class AppContext extends ActivityHost {
    public final int rootId;
    public final List signInHandlers = new ArrayList();
    private AuthNavigator authNavigator;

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
}
