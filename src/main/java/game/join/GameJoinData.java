package game.join;

import a0.r.c.Intrinsics;

import app.zalnovio.state.GameClock;

import java.util.List;

/**
 * Cards of both lists plus the join clock, which stays GameClock.EMPTY when no mode carried a
 * timer.
 */
public final class GameJoinData {
    public final List<GameSlot> zalnovioCards;
    public final List<GameSlot> nardeCards;
    public final GameClock joinInfo;

    public GameJoinData(List<GameSlot> list, List<GameSlot> list2, GameClock gameClock) {
        Intrinsics.e(list, "zalnovioCards");
        Intrinsics.e(list2, "nardeCards");
        Intrinsics.e(gameClock, "joinInfo");
        this.zalnovioCards = list;
        this.nardeCards = list2;
        this.joinInfo = gameClock;
    }
}
