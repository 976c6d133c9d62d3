/*
 * Wraps a fixed boolean as a Kotlin function that, given a callback taking a Boolean, calls it
 * with that boolean and returns Unit.
 */
package app.game.animation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BooleanInvoker extends Lambda<Unit> implements Function1<Function1<? super Boolean, ? extends Unit>, Unit> {
    public final boolean enabled;

    public BooleanInvoker(boolean enabled) {
        super(1);
        this.enabled = enabled;
    }

    @Override
    public Unit invoke(Function1<? super Boolean, ? extends Unit> obj) {
        Function1 function1 = (Function1) obj;
        Intrinsics.checkNotNullParameter(function1, "$receiver");
        function1.invoke(Boolean.valueOf(this.enabled));
        return Unit.INSTANCE;
    }
}
