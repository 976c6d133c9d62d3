/*
 * Runs as a no-argument callback that refreshes the source fragment's offset and copies it into
 * the target's keyboardThreshold.
 */
package app.auth.flow;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.auth.register.BaseSnackbarFragment;

public final class ApplyStateAction extends Lambda<Unit> implements Function0<Unit> {
    public final AuthMainFragment target;
    public final BaseSnackbarFragment source;

    @Override
    public Unit invoke() {
        // The offset is refreshed before it is read, so the target gets the current value.
        source.updateOffset();
        target.keyboardThreshold = source.offset;
        return Unit.INSTANCE;
    }

    public ApplyStateAction(AuthMainFragment target, BaseSnackbarFragment source) {
        super(0);
        this.target = target;
        this.source = source;
    }
}
