/*
 * Abstract transition base that stores a fixed duration and an elapsed counter starting at zero;
 * nothing here advances elapsed or finishes the transition.
 */
package transition;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public abstract class DelayedTransition extends Transition {

    public int elapsed;
    public final int duration;

    public DelayedTransition(Function1<? super Transition, Unit> onEndCallback, int duration) {
        super(onEndCallback);
        Intrinsics.checkNotNullParameter(onEndCallback, "onEndCallback");
        this.duration = duration;
    }
}
