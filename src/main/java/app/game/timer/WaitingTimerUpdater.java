/*
 * Hands a callback the difference between the timer view's endTime and the startTime fixed at
 * construction; for example, endTime 9000 and startTime 4000 give 5000. endTime is read from the
 * view on each call, so the value follows the view's current endTime.
 */
package app.game.timer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.fenbeza.zalnovio.main.common.views.WaitingTimerView;

public final class WaitingTimerUpdater extends Lambda<Unit> implements Function1<Function1<? super Long, ? extends Unit>, Unit> {

    public final WaitingTimerView timerView;
    public final long startTime;

    public WaitingTimerUpdater(WaitingTimerView view, long startTime) {
        super(1);
        this.timerView = view;
        this.startTime = startTime;
    }

    @Override
    public Unit invoke(final Function1<? super Long, ? extends Unit> callback) {
        Intrinsics.checkNotNullParameter(callback, "$receiver");
        callback.invoke(timerView.endTime - startTime);
        return Unit.INSTANCE;
    }
}
