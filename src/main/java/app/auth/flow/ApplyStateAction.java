package app.auth.flow;

import a0.Unit;
import a0.r.b.Function0;
import a0.r.c.Lambda;

import app.auth.register.BaseSnackbarFragment;

public final class ApplyStateAction extends Lambda implements Function0<Unit> {
    public final AuthMainFragment target;
    public final BaseSnackbarFragment source;

    @Override
    public Object b() {
        // Recomputes the offset first, so the threshold copied into target matches the current
        // layout.
        source.updateOffset();
        target.keyboardThreshold = source.offset;
        return Unit.a;
    }

    public ApplyStateAction(AuthMainFragment target, BaseSnackbarFragment source) {
        super(0);
        this.target = target;
        this.source = source;
    }
}
