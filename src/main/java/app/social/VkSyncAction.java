/*
 * A stateless singleton that runs the function it is given and returns Unit.
 * SocialsManager.initialize dispatches it to the action queue when the stored VK_CHECKED value
 * differs from the current flag.
 */
package app.social;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class VkSyncAction extends Lambda<Unit> implements Function1<Function0<? extends Unit>, Unit> {
    public static final VkSyncAction INSTANCE;

    @Override
    public Unit invoke(Function0<? extends Unit> p1) {
        Intrinsics.checkNotNullParameter(p1, "$receiver");
        p1.invoke();
        return Unit.INSTANCE;
    }

    public VkSyncAction() {
        super(1);
    }

    static {
        INSTANCE = new VkSyncAction();
    }
}
