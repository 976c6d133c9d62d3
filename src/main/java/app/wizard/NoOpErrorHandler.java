/*
 * Default stage error handler that accepts a stage and an error and does nothing with them;
 * StageBuilder installs it when no handler is set.
 */
package app.wizard;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NoOpErrorHandler extends Lambda<Unit> implements Function2<Stage, Throwable, Unit> {
    public static final NoOpErrorHandler INSTANCE = new NoOpErrorHandler();

    @Override
    public Unit invoke(Stage stage, Throwable error) {
        // Both arguments must be non-null even though they are ignored.
        Intrinsics.checkParameterIsNotNull(stage, "<anonymous parameter 0>");
        Intrinsics.checkParameterIsNotNull(error, "<anonymous parameter 1>");
        return Unit.INSTANCE;
    }

    public NoOpErrorHandler() {
        super(2);
    }
}
