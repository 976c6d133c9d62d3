/*
 * Configures the "lobby_pm" splash stage by setting LobbyLoader as its run action. LobbyLoader
 * keeps this object and reaches the SplashFragment through its registrar field when the stage
 * runs.
 */
package app.splash.handlers;

import app.wizard.StageBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LobbyRegistration extends Lambda<Unit> implements Function1<StageBuilder, Unit> {
    public final SplashFragment.InitRegistrar registrar;

    @Override
    public Unit invoke(StageBuilder arg) {
        StageBuilder builder = (StageBuilder)arg;
        Intrinsics.checkNotNullParameter(builder, "$receiver");
        builder.setRun(new LobbyLoader(this));
        return Unit.INSTANCE;
    }

    public LobbyRegistration(SplashFragment.InitRegistrar registrar) {
        super(1);
        this.registrar = registrar;
    }
}
