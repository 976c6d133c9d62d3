/*
 * Run action for simple stages: it invokes a stored block, then completes the stage it was given.
 */
package app.wizard;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BlockAction extends Lambda<Unit> implements Function1<Stage, Unit> {
    public final Function0 block;

    @Override
    public Unit invoke(Stage receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        // If the block throws, complete is skipped and the stage runner marks the stage failed
        // instead.
        this.block.invoke();
        receiver.complete();
        return Unit.INSTANCE;
    }

    public BlockAction(Function0 block) {
        super(1);
        this.block = block;
    }
}
