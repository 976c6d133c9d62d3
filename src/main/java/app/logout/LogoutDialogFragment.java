package app.logout;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import app.core2.AuthSession;
import app.game.service.LobbyTypeController;
import app.game.service.PlayService;
import app.graphics.ViewExtensionsKt;
import app.login.storage.CredentialsStorage;
import app.net.dialog.LogoutDialog;

import x.o.l;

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
        // Each call starts a new OnScreenHiddenCoroutine, which builds the logout wizard again.
        l.a(this).j(new OnScreenHiddenCoroutine(this, null));
    }

    /**
     * Fills the three service fields that the logout stages read. "sl.cs" must resolve to a
     * CredentialsStorage, or the cast throws ClassCastException.
     */
    @Override
    public void a0(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.a0(context);
        this.joinedGames = ViewExtensionsKt.getNetServiceLocator(context).getPlayService();
        this.session = ViewExtensionsKt.getNetServiceLocator(context).getLobbyTypeController();
        this.credentialsStorage = (CredentialsStorage)ViewExtensionsKt.getNetServiceLocator(context).lookup("sl.cs");
    }
}
