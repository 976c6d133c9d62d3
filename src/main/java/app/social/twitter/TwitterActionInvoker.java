/*
 * A stateless singleton that invokes the function it receives and returns Unit; TwitterSyncTask
 * dispatches INSTANCE to the manager's action queue after a new token has been saved.
 */
package app.social.twitter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TwitterActionInvoker extends Lambda<Unit> implements Function1<Function0<? extends Unit>, Unit> {
    public static final TwitterActionInvoker INSTANCE;

    @Override
    public Unit invoke(Function0<? extends Unit> function0) {
        Intrinsics.checkNotNullParameter(function0, "$receiver");
        function0.invoke();
        return Unit.INSTANCE;
    }
    
    public TwitterActionInvoker() {
        super(1);
    }
    
    static {
        INSTANCE = new TwitterActionInvoker();
    }
}
