/*
 * Clears the owner CasualLobbyFragment's gameTypeChanging flag each time it is invoked, as a
 * no-argument Kotlin function that returns Unit, so callers can pass it wherever a Function0 is
 * expected.
 */
package app.lobby.casual;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ResetFlagAction extends Lambda<Unit> implements Function0<Unit> {
    public ResetFlagAction(CasualLobbyFragment casualLobbyFragment) {
        super(0);
        this.owner = casualLobbyFragment;
    }

    public final CasualLobbyFragment owner;

    @Override
    public Unit invoke() {
        this.owner.gameTypeChanging = false;
        return Unit.INSTANCE;
    }
}
