/*
 * A stateless singleton that runs the function it is given and returns Unit.
 * SocialsManager.initialize dispatches INSTANCE to its action queue when the stored TW_CHECKED
 * value differs from the current flag.
 */
package app.social;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TwSyncAction extends Lambda<Unit> implements Function1<Function0<? extends Unit>, Unit> {
    public static final TwSyncAction INSTANCE;

    @Override
    public Unit invoke(Function0<? extends Unit> function0) {
        Intrinsics.checkNotNullParameter(function0, "$receiver");
        function0.invoke();
        return Unit.INSTANCE;
    }
    
    public TwSyncAction() {
        super(1);
    }
    
    static {
        INSTANCE = new TwSyncAction();
    }
}
