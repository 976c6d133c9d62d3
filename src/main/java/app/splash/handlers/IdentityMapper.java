/*
 * Response mapper that returns the GameJoinPacket it gets unchanged, after rejecting null; it
 * holds no state, so LobbyLoader's query uses the single shared INSTANCE.
 */
package app.splash.handlers;

import game.packet.GameJoinPacket;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class IdentityMapper extends Lambda<GameJoinPacket> implements Function1<GameJoinPacket, GameJoinPacket> {
    public static final IdentityMapper INSTANCE = new IdentityMapper();

    @Override
    public GameJoinPacket invoke(GameJoinPacket arg) {
        GameJoinPacket c = (GameJoinPacket)arg;
        Intrinsics.checkNotNullParameter(c, "c");
        return c;
    }

    public IdentityMapper() {
        super(1);
    }
}
