package game.session;

import android.content.Context;

import app.zalnovio.state.BoardStateUpdate;

import kotlin.jvm.internal.Intrinsics;

public final class DiceRoundHolder extends Match {

    public final DiceRound round;

    public DiceRoundHolder(Context context, BoardStateUpdate playInfo) {
        // super runs before the null checks, so a null playInfo fails on playInfo.timestamp with a
        // plain NullPointerException.
        super(playInfo.timestamp, null);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(playInfo, "playInfo");
        this.round = new DiceRound(context, playInfo);
    }

    @Override
    public GameRound getMatch() {
        return round;
    }
}
