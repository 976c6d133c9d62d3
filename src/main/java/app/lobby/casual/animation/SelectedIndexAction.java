/*
 * When applied to an Int callback, calls it with the current value held in a shared IntRef.
 */
package app.lobby.casual.animation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import org.jetbrains.annotations.NotNull;

public final class SelectedIndexAction extends Lambda<Unit> implements Function1<Function1<? super Integer, ? extends Unit>, Unit> {
    public final Ref.IntRef $selected;

    public SelectedIndexAction(Ref.IntRef ref) {
        super(1);
        this.$selected = ref;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(@NotNull Function1<? super Integer, ? extends Unit> receiver) {
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        // Reads the ref when applied rather than when built, so the value set just before
        // dispatch, or any later change, is the one delivered.
        receiver.invoke(Integer.valueOf(this.$selected.element));
        return Unit.INSTANCE;
    }
}
