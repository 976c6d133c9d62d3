/*
 * Configures a stage builder so its stage runs an OptionsWaiter, which loads the profile tabs and
 * ends the stage by their count.
 */
package app.screen;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.wizard.StageBuilder;

public final class OptionsWaiterLambda extends Lambda implements Function1 {

    public final FragmentOwner owner;

    public OptionsWaiterLambda(FragmentOwner fragment) {
        super(1);
        owner = fragment;
    }

    @Override
    public Object invoke(Object stageBuilder) {
        StageBuilder builder = (StageBuilder)stageBuilder;
        builder.setRun(new OptionsWaiter(this));
        return Unit.INSTANCE;
    }
}
