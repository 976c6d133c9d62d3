/*
 * Error handler for stages added through addSimpleStage; it ignores the error, so the FAILED state
 * that runNext reported just before is what the wizard acts on.
 */
package app.wizard;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StageErrorIgnorer extends Lambda<Unit> implements Function2<Stage, Throwable, Unit> {
    public static final StageErrorIgnorer INSTANCE = new StageErrorIgnorer();

    @Override
    public Unit invoke(Stage stage, Throwable error) {
        // Both arguments are still checked for null.
        Intrinsics.checkParameterIsNotNull(stage, "<anonymous parameter 0>");
        Intrinsics.checkParameterIsNotNull(error, "<anonymous parameter 1>");
        return Unit.INSTANCE;
    }

    public StageErrorIgnorer() {
        super(2);
    }
}
