/*
 * Captures one scroll position and, when applied to a two-int callback, calls it with scrollX and
 * scrollY boxed as Integers. Because the values are fixed at construction, one instance can be
 * applied to several listeners in turn.
 */
package app.lobby.casual.animation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

public final class ScrollPositionAction extends Lambda<Unit> implements Function1<Function2<? super Integer, ? super Integer, ? extends Unit>, Unit> {
    public final int scrollX;
    public final int scrollY;

    public ScrollPositionAction(int i, int i2) {
        super(1);
        this.scrollX = i;
        this.scrollY = i2;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(@NotNull Function2<? super Integer, ? super Integer, ? extends Unit> receiver) {
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        // Every callback it is applied to receives the same pair; for example, built with 0 and
        // 120, each listener gets (0, 120).
        receiver.invoke(Integer.valueOf(this.scrollX), Integer.valueOf(this.scrollY));
        return Unit.INSTANCE;
    }
}
