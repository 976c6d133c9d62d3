package app.tasks;

import app.wizard.PageHistory;
import app.wizard.Wizard;
import app.wizard.WizardBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Builds a wizard of the given usage from the stages and callbacks that init sets up, and starts it.
 */
public final class TaskRunner {
    public static PageHistory launch(PageHistory.UsageType usageType, Function1<? super WizardBuilder, Unit> init) {
        WizardBuilder builder = new WizardBuilder(new Wizard(usageType, PageHistory.RestartPolicy.RETRY));
        init.invoke(builder);
        PageHistory wizard = builder.build();
        wizard.start();
        return wizard;
    }
}
