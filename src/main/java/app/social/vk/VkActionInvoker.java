/*
 * A stateless singleton that runs the no-argument function passed to it and returns Unit, so one
 * shared INSTANCE can serve as the runner wherever such a callback is expected.
 */
package app.social.vk;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class VkActionInvoker extends Lambda<Unit> implements Function1<Function0<? extends Unit>, Unit> {
    public static final VkActionInvoker INSTANCE;

    @Override
    public Unit invoke(Function0<? extends Unit> function0) {
        Intrinsics.checkNotNullParameter(function0, "$receiver");
        function0.invoke();
        return Unit.INSTANCE;
    }
    
    public VkActionInvoker() {
        super(1);
    }
    
    static {
        INSTANCE = new VkActionInvoker();
    }
}
