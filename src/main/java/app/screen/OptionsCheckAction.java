/*
 * Callback run after the tabs load: with fewer than one tab, e.g. 0, it cancels the stage; with 1
 * or more it completes it.
 */
package app.screen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.core2.TabbedOptions;
import app.wizard.Stage;

public final class OptionsCheckAction extends Lambda implements Function0 {

    public final OptionsWaiter owner;
    public final Stage job;

    public OptionsCheckAction(OptionsWaiter owner, Stage job) {
        super(0);
        this.owner = owner;
        this.job = job;
    }

    @Override
    public Object invoke() {
        // Reaches the fragment through the OptionsWaiter, its OptionsWaiterLambda and the
        // FragmentOwner.
        TabbedOptions optionsManager = owner.owner.owner.this$0.getUserProfile();
        if (optionsManager.getTabCount() < 1) {
            job.cancel();
        } else {
            job.complete();
        }
        return Unit.INSTANCE;
    }
}
