/*
 * Turns a Boolean outcome into a stage result: true completes the stage, and false cancels it.
 */
package app.billing;

import app.wizard.Stage;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ResultCallback extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final Stage callbacks;

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(Boolean obj) {
        // Unboxing means a null argument throws NullPointerException and leaves the stage
        // unfinished.
        if (((Boolean) obj).booleanValue()) {
            this.callbacks.complete();
        } else {
            this.callbacks.cancel();
        }
        return Unit.INSTANCE;
    }

    public ResultCallback(Stage stage) {
        super(1);
        this.callbacks = stage;
    }
}
