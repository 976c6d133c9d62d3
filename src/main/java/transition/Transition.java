/*
 * Base for one-shot steps. start marks a transition active and runs onStart, and finish clears the
 * flag, runs onFinish and reports the transition to the done callback. A skipped transition
 * ignores finish and stays active without calling back.
 */
package transition;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public abstract class Transition {

    public final Function1<Transition, Unit> onDone;

    public boolean active;
    public boolean skipped;

    public Transition(Function1<? super Transition, Unit> onDoneCallback) {
        Intrinsics.checkNotNullParameter(onDoneCallback, "onDoneCallback");
        this.onDone = (Function1<Transition, Unit>) onDoneCallback;
    }

    public final void start() {
        // Starting an already active transition throws; after a normal finish it can be started
        // again.
        if (active) throw new IllegalArgumentException("Failed requirement.");
        active = true;
        onStart();
    }

    public abstract void onStart();

    public void onSkip() {
    }

    public void onFinish() {
    }

    public final void finish() {
        if (!active) throw new IllegalStateException("Check failed.");
        if (skipped) return;
        active = false;
        onFinish();
        onDone.invoke(this);
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
