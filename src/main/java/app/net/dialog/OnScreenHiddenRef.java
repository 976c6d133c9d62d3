package app.net.dialog;

import a0.Unit;
import a0.r.b.Function0;
import a0.r.c.i;

/**
 * Bound to one LogoutDialog; calling b() runs that dialog's onScreenHidden and returns Unit.
 */
public final class OnScreenHiddenRef extends i
implements Function0<Unit> {

    @Override
    public Unit b() {
        ((LogoutDialog)g_3).onScreenHidden();
        return Unit.a;
    }

    public OnScreenHiddenRef(LogoutDialog r) {
        super(0, r, LogoutDialog.class, "onScreenHidden", "onScreenHidden()V", 0);
    }
}
