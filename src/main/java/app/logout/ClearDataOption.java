/*
 * Sets up the clear_data wizard stage. When the wizard calls it with a StageBuilder, it sets the
 * stage's run action to a LogoutCredentialsAction, which reaches the fragment through this
 * handler's parent.
 */
package app.logout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.wizard.StageBuilder;

public final class ClearDataOption extends Lambda<Unit> implements Function1<StageBuilder, Unit> {
    public final LogoutButtonsHandler parent;

    @Override
    public Unit invoke(StageBuilder p1) {
        StageBuilder $this$stage = (StageBuilder)p1;
        Intrinsics.checkNotNullParameter($this$stage, "$receiver");
        $this$stage.setRun(new LogoutCredentialsAction(this));
        return Unit.INSTANCE;
    }

    public ClearDataOption(LogoutButtonsHandler parent) {
        super(1);
        this.parent = parent;
    }
}
