package app.logout;

import a0.m;
import a0.r.b.l;
import a0.r.c.j;
import a0.r.c.k;

import app.wizard.WizardBuilder;

import unnamed.LogoutActionCallback;

public final class LogoutButtonsHandler extends k implements l<WizardBuilder, m> {
    public final OnScreenHiddenCoroutine coroutine;

    /**
     * Stages are added in order: leave, disconnect, clear_data, self_destroy. LogoutActionCallback
     * is reused with ids 0 and 1 for stages and 2 for completion.
     */
    @Override
    public Object h(Object p1) {
        WizardBuilder $this$setupWizard = (WizardBuilder)p1;
        j.e($this$setupWizard, "$receiver");
        $this$setupWizard.addStage("leave", new LeaveOptionHandler(this));
        $this$setupWizard.addSimpleStage("disconnect", new LogoutActionCallback(0, this));
        $this$setupWizard.addStage("clear_data", new ClearDataOption(this));
        $this$setupWizard.addSimpleStage("self_destroy", new LogoutActionCallback(1, this));
        $this$setupWizard.setOnDone(new LogoutActionCallback(2, this));
        return m.a;
    }

    public LogoutButtonsHandler(OnScreenHiddenCoroutine coroutine) {
        super(1);
        this.coroutine = coroutine;
    }
}
