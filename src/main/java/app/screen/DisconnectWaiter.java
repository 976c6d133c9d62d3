/*
 * Configures a stage builder so its stage runs an ApplicationSetup built from this lambda. The
 * owner field is kept so code reached through it can find the fragment.
 */
package app.screen;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.wizard.StageBuilder;

public final class DisconnectWaiter extends Lambda implements Function1 {

    public final FragmentOwner owner;

    public DisconnectWaiter(FragmentOwner owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object stageBuilder) {
        StageBuilder builder = (StageBuilder)stageBuilder;
        builder.setRun(new ApplicationSetup(this));
        return Unit.INSTANCE;
    }
}
