/*
 * Stateless click action shared as one singleton. It logs out the session found through the
 * clicked view's context, then disables that view, so further taps do nothing until it is enabled
 * again.
 */
package app.net.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.content.Context;
import android.view.View;

import app.locator.ServiceLocatorKt;
import app.session2.Session;

public final class ReconnectClick extends Lambda<Unit> implements Function1<View, Unit> {
    public static final ReconnectClick INSTANCE = new ReconnectClick();

    @Override
    public Unit invoke(View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        Context context = it.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "it.context");

        Session session = ServiceLocatorKt.getServiceLocator(context).getSession();

        session.logout();
        it.setEnabled(false);
        return Unit.INSTANCE;
    }

    public ReconnectClick() {
        super(1);
    }
}
