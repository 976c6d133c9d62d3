/*
 * Configures the "inapp0" splash stage by setting BillingSetup as its run action. BillingSetup
 * keeps this object and reaches the SplashFragment through its registrar field when the stage
 * runs.
 */
package app.splash.handlers;

import app.wizard.StageBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class InappRegistration extends Lambda<Unit> implements Function1<StageBuilder, Unit> {
    public final SplashFragment.InitRegistrar registrar;

    @Override
    public Unit invoke(StageBuilder arg) {
        StageBuilder builder = (StageBuilder)arg;
        Intrinsics.checkNotNullParameter(builder, "$receiver");
        builder.setRun(new BillingSetup(this));
        return Unit.INSTANCE;
    }

    public InappRegistration(SplashFragment.InitRegistrar registrar) {
        super(1);
        this.registrar = registrar;
    }
}
