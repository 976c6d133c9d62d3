/*
 * Logout dialog that, once hidden, launches the wizard coroutine in its lifecycle scope and holds
 * the services the logout stages use. onAttach must run before any stage action, because those
 * actions read joinedGames, session and credentialsStorage and throw if these are still null.
 */
package app.logout;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import app.core2.AuthSession;
import app.game.service.LobbyTypeController;
import app.game.service.PlayService;
import app.graphics.ViewExtensionsKt;
import app.net.dialog.LogoutDialog;

import androidx.lifecycle.LifecycleOwnerKt;

public final class LogoutDialogFragment extends LogoutDialog {
    public static final int ZERO;
    public PlayService joinedGames;
    public LobbyTypeController session;
    public AuthSession credentialsStorage;

    static {
        ZERO = 0;
    }

    @Override
    public void onScreenHidden() {
        // launchWhenStarted holds back the coroutine body until the fragment's lifecycle is at
        // least STARTED.
        LifecycleOwnerKt.getLifecycleScope(this).launchWhenStarted(new OnScreenHiddenCoroutine(this, null));
    }

    /**
     * Fills the three service fields that the logout stages read. "sl.cs" must resolve to a
     * AuthSession, or the cast throws ClassCastException.
     */
    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        this.joinedGames = ViewExtensionsKt.getNetServiceLocator(context).getPlayService();
        this.session = ViewExtensionsKt.getNetServiceLocator(context).getState();
        this.credentialsStorage = (AuthSession)ViewExtensionsKt.getNetServiceLocator(context).getService("sl.cs");
    }
}
