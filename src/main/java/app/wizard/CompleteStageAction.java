/*
 * Shared default run action that completes its stage at once, so a stage built without its own run
 * action finishes as soon as it starts.
 */
package app.wizard;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CompleteStageAction extends Lambda<Unit> implements Function1<Stage, Unit> {
    public static final CompleteStageAction INSTANCE = new CompleteStageAction();

    @Override
    public Unit invoke(Stage receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        receiver.complete();
        return Unit.INSTANCE;
    }

    public CompleteStageAction() {
        super(1);
    }
}
