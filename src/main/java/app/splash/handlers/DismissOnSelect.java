/*
 * Account observer callback: for each PlayerProfile it receives, it completes its Stage and
 * ignores the profile's contents. ShopListener registers it so the "meta" stage ends once an
 * account arrives. A null profile throws.
 */
package app.splash.handlers;

import app.model.PlayerProfile;
import app.wizard.Stage;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DismissOnSelect extends Lambda<Unit> implements Function1<PlayerProfile, Unit> {
    public final Stage dialog;

    @Override
    public Unit invoke(PlayerProfile arg) {
        Intrinsics.checkNotNullParameter((PlayerProfile)arg, "it");
        this.dialog.complete();
        return Unit.INSTANCE;
    }

    public DismissOnSelect(Stage dialog) {
        super(1);
        this.dialog = dialog;
    }
}
