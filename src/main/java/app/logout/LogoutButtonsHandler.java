/*
 * Defines the logout wizard: it adds the stages leave, disconnect, clear_data and self_destroy in
 * that order, then sets a done handler. Leave and clear_data get builders that set their run
 * action. Disconnect, self_destroy and done each get a LogoutActionCallback built with 0, 1 or 2
 * and this handler.
 */
package app.logout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.wizard.WizardBuilder;

import unnamed.LogoutActionCallback;

public final class LogoutButtonsHandler extends Lambda<Unit> implements Function1<WizardBuilder, Unit> {
    public final OnScreenHiddenCoroutine coroutine;

    @Override
    public Unit invoke(WizardBuilder p1) {
        WizardBuilder $this$setupWizard = (WizardBuilder)p1;
        Intrinsics.checkNotNullParameter($this$setupWizard, "$receiver");
        $this$setupWizard.addStage("leave", new LeaveOptionHandler(this));
        $this$setupWizard.addSimpleStage("disconnect", new LogoutActionCallback(0, this));
        $this$setupWizard.addStage("clear_data", new ClearDataOption(this));
        $this$setupWizard.addSimpleStage("self_destroy", new LogoutActionCallback(1, this));
        $this$setupWizard.setOnDone(new LogoutActionCallback(2, this));
        return Unit.INSTANCE;
    }

    public LogoutButtonsHandler(OnScreenHiddenCoroutine coroutine) {
        super(1);
        this.coroutine = coroutine;
    }
}
