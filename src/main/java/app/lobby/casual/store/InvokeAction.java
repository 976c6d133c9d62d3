/*
 * Stateless function that, when applied to a no-argument callback, calls it and returns Unit. A
 * dispatch over no-argument listeners can pass this single instance to run each one.
 */
package app.lobby.casual.store;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

public final class InvokeAction extends Lambda<Unit> implements Function1<Function0<? extends Unit>, Unit> {
    /**
     * One shared instance is enough because the class holds no state.
     */
    public static final InvokeAction INSTANCE = new InvokeAction();

    public InvokeAction() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(@NotNull Function0<? extends Unit> receiver) {
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        receiver.invoke();
        return Unit.INSTANCE;
    }
}
