package app.net.dialog;

import a0.Unit;
import a0.r.b.Function1;
import a0.r.c.Intrinsics;
import a0.r.c.Lambda;

import android.content.Context;
import android.view.View;

import app.locator.ServiceLocatorKt;
import app.session2.Session;

/**
 * Holds no state, so the one INSTANCE serves every reconnect button.
 */
public final class ReconnectClick extends Lambda implements Function1<View, Unit> {
    public static final ReconnectClick INSTANCE = new ReconnectClick();

    @Override
    public Unit h(View it) {
        Intrinsics.e(it, "it");
        Context context = it.getContext();
        Intrinsics.d(context, "it.context");

        Session session = ServiceLocatorKt.getServiceLocator(context).getSession();

        session.logout();
        // Disabled after logout so repeat taps start no further logout; nothing here enables it
        // again.
        it.setEnabled(false);
        return Unit.a;
    }

    public ReconnectClick() {
        super(1);
    }
}
