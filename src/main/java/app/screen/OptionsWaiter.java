/*
 * Stage step that asks the user profile to load its tabs and leaves the stage pending;
 * OptionsCheckAction later cancels or completes it by the tab count.
 */
package app.screen;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.core2.TabbedOptions;
import app.wizard.Stage;

public final class OptionsWaiter extends Lambda implements Function1 {

    public final OptionsWaiterLambda owner;

    public OptionsWaiter(OptionsWaiterLambda owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object job) {
        Stage stage = (Stage)job;
        TabbedOptions optionsManager = owner.owner.this$0.getUserProfile();
        optionsManager.loadTabs(new OptionsCheckAction(this, stage));
        return Unit.INSTANCE;
    }
}
