/*
 * Configures a stage builder so its stage runs a FinishOnDisconnect. That step receives this
 * lambda and reaches, through its owner, the fragment that holds the update info.
 */
package app.screen;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.wizard.StageBuilder;

public final class FinishOnDisconnectWaiter extends Lambda implements Function1 {

    public final FragmentOwner owner;

    public FinishOnDisconnectWaiter(FragmentOwner owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object stageBuilder) {
        StageBuilder builder = (StageBuilder)stageBuilder;
        FinishOnDisconnect finish = new FinishOnDisconnect(this);
        builder.setRun(finish);
        return Unit.INSTANCE;
    }
}
