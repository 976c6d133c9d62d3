/*
 * Callback taking a Boolean. When the value is true and the fragment still has a context, it
 * stores the current time in milliseconds under the preference key "CR.D". In every case it then
 * completes the stage.
 */
package app.screen;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import android.content.Context;

import app.locator.ServiceLocatorKt;
import app.wizard.Stage;

public final class RecordResultCallback extends Lambda implements Function1 {

    public final ApplicationSetup owner;
    public final Stage job;

    public RecordResultCallback(ApplicationSetup owner, Stage job) {
        super(1);
        this.owner = owner;
        this.job = job;
    }

    @Override
    public Object invoke(Object p) {
        // Unboxing throws if the argument is null or not a Boolean.
        boolean isRevise = (Boolean) p;
        Context context = owner.handler.owner.this$0.getContext();
        if (context != null && isRevise) {
            ServiceLocatorKt.getServiceLocator(context).getPreferences().putLong("CR.D", System.currentTimeMillis());
        }
        job.complete();
        return Unit.INSTANCE;
    }
}
