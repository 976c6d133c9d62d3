/*
 * A stateless singleton that runs the function it is given and returns Unit.
 * SocialsManager.initialize hands INSTANCE to actionQueue.dispatch when the stored FB_CHECKED
 * value differs from the current flag.
 */
package app.social;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FbSyncAction extends Lambda<Unit> implements Function1<Function0<? extends Unit>, Unit> {
    public static final FbSyncAction INSTANCE;

    @Override
    public Unit invoke(Function0<? extends Unit> function0) {
        Intrinsics.checkNotNullParameter(function0, "$receiver");
        function0.invoke();
        return Unit.INSTANCE;
    }
    
    public FbSyncAction() {
        super(1);
    }
    
    static {
        INSTANCE = new FbSyncAction();
    }
}
