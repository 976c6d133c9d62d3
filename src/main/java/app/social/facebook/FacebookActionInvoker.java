/*
 * A stateless singleton function that takes another function, invokes it once and returns Unit, so
 * callers can pass INSTANCE wherever a runner of a no-argument action is expected.
 */
package app.social.facebook;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FacebookActionInvoker extends Lambda<Unit> implements Function1<Function0<? extends Unit>, Unit> {
    public static final FacebookActionInvoker INSTANCE;

    @Override
    public Unit invoke(Function0<? extends Unit> function0) {
        Intrinsics.checkNotNullParameter(function0, "$receiver");
        function0.invoke();
        return Unit.INSTANCE;
    }
    
    public FacebookActionInvoker() {
        super(1);
    }
    
    static {
        INSTANCE = new FacebookActionInvoker();
    }
}
