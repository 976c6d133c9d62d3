/*
 * Pushes a captured profile's level to a level listener; PortalService builds one only when a
 * fetched profile's level differs from the stored one.
 */
package app.portal.ui;

import app.model.PlayerProfile;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LevelNotifier extends Lambda<Unit> implements Function1<Function1<? super Integer, ? extends Unit>, Unit> {
    public final PlayerProfile pmLevel;

    @Override
    public Unit invoke(Function1<? super Integer, ? extends Unit> listener) {
        Intrinsics.checkNotNullParameter(listener, "$receiver");
        // The level is read from the captured profile object when the listener is called.
        listener.invoke(pmLevel.level);
        return Unit.INSTANCE;
    }

    public LevelNotifier(PlayerProfile profile) {
        super(1);
        this.pmLevel = profile;
    }
}
