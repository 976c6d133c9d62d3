/*
 * Binds one FrameScheduler and acts as a one-argument function that takes an action and schedules
 * it on that scheduler's handler. TransitionScheduler in StatesFlowPanel receives it as the way to
 * run its queued work.
 */
package app.game.move;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import app.core2.ActionRunnable;
import app.core2.FrameScheduler;

/**
 * Bound reference to {@link FrameScheduler}'s post: hands actions to its handler unless it is cancelled.
 */
public final class MainThreadPoster extends FunctionReferenceImpl implements Function1 {
    /**
     * Casts the untyped argument to a Function0 and delegates.
     */
    public Object invoke(Object p1) { return invoke((Function0<Unit>) p1); }
    /**
     * Captures the given scheduler as the bound receiver, which the typed invoke reads back.
     */
    public MainThreadPoster(FrameScheduler frameScheduler) {
        super(1, frameScheduler, FrameScheduler.class, "post", "post(Lkotlin/jvm/functions/Function0;)V", 0);
    }

    /**
     * Always returns Unit; the caller is not told whether the action was posted.
     */
    public Unit invoke(Function0<? extends Unit> p1) {
        Intrinsics.checkNotNullParameter(p1, "p1");
        FrameScheduler frameScheduler = (FrameScheduler) this.receiver;
        Intrinsics.checkNotNullParameter(p1, "action");
        // The cancelled flag is read at post time, so actions offered after cancellation are
        // dropped silently rather than queued.
        if (!frameScheduler.cancelled) {
            // Wraps the Kotlin action in ActionRunnable so the handler can run it.
            frameScheduler.handler.post(new ActionRunnable(p1));
        }
        return Unit.INSTANCE;
    }
}
