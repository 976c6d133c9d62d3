package app.net.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Bound to one LogoutDialog; calling invoke() runs that dialog's onScreenHidden and returns Unit.
 */
public final class OnScreenHiddenRef extends FunctionReferenceImpl
implements Function0 {

    @Override
    public Unit invoke() {
        ((LogoutDialog)receiver).onScreenHidden();
        return Unit.INSTANCE;
    }

    public OnScreenHiddenRef(LogoutDialog r) {
        super(0, r, LogoutDialog.class, "onScreenHidden", "onScreenHidden()V", 0);
    }
}
