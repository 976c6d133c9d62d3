/*
 * Run action of the "lobby_pm" stage: it builds a QueryTask that sends a PingPacket and expects a
 * GameJoinPacket back. The reply passes unchanged through IdentityMapper to ResultHandler, which
 * completes the stage on a non-null reply.
 */
package app.splash.handlers;

import android.content.Context;

import app.query.QueryTask;
import app.wizard.Stage;
import game.heartbeat.PingPacket;
import game.packet.GameJoinPacket;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LobbyLoader extends Lambda<Unit> implements Function1<Stage, Unit> {
    public final LobbyRegistration parent;

    @Override
    public Unit invoke(Stage arg) {
        Stage stage = (Stage)arg;
        Intrinsics.checkNotNullParameter(stage, "$receiver");
        Context context = this.parent.registrar.fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        // The task is kept in no field or local; the stage completes only through ResultHandler.
        new QueryTask(context, new PingPacket(), GameJoinPacket.class, IdentityMapper.INSTANCE, new ResultHandler(stage));
        return Unit.INSTANCE;
    }

    public LobbyLoader(LobbyRegistration parent) {
        super(1);
        this.parent = parent;
    }
}
