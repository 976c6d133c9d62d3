/*
 * Callback that resumes the captured coroutine continuation with Unit and returns Unit.
 */
package app.views.tabs;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import kotlin.coroutines.Continuation;

public final class ResumeUnitCallback extends Lambda<Unit> implements Function0<Unit> {
    public final Continuation $continuation;

    public ResumeUnitCallback(Continuation continuation) {
        super(0);
        this.$continuation = continuation;
    }

    @Override
    public Unit invoke() {
        Continuation it = this.$continuation;
        Unit unit = Unit.INSTANCE;
        // A continuation should be resumed only once, so this callback must not be invoked twice.
        it.resumeWith(unit);
        return unit;
    }
}
