/*
 * Wraps a Stage as a no-argument function that calls complete() on it, so the Google sign-out
 * listener can finish the clear_data stage.
 */
package app.logout;

import kotlin.Unit;

import app.wizard.Stage;

public final class DoneCallback extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function0 {
    @Override
    public Object invoke() {
        ((Stage)this.receiver).complete();
        return Unit.INSTANCE;
    }

    public DoneCallback(Stage stage) {
        super(0, stage, Stage.class, "done", "done()V", 0);
    }
}
