/*
 * One game slot read from a join packet: a timestamp, a slot number, its card place and the
 * game-mode holders read for it.
 */
package game.join;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.zalnovio.state.GameModeHolder;
import app.lobby.casual.animation.CardPlace;

public final class GameSlot {
    public final long stamp;
    public final int slot;
    public final CardPlace kind;
    public final GameModeHolder[] parts;

    public GameSlot(long j, int i, CardPlace cardPlace, GameModeHolder[] gameModeHolderArr, DefaultConstructorMarker defaultConstructorMarker) {
        this.stamp = j;
        this.slot = i;
        this.kind = cardPlace;
        // The array reference is kept as given; GameJoinPacket always fills it with two holders,
        // and the marker parameter is ignored.
        this.parts = gameModeHolderArr;
    }
}
