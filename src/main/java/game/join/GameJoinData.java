/*
 * Immutable holder for a parsed join message: two slot lists plus the game clock that was in
 * effect when the packet was read.
 */
package game.join;

import kotlin.jvm.internal.Intrinsics;

import app.zalnovio.state.GameClock;

import java.util.List;

public final class GameJoinData {
    public final List<GameSlot> zalnovioCards;
    public final List<GameSlot> nardeCards;
    public final GameClock joinInfo;

    public GameJoinData(List<GameSlot> list, List<GameSlot> list2, GameClock gameClock) {
        Intrinsics.checkNotNullParameter(list, "zalnovioCards");
        Intrinsics.checkNotNullParameter(list2, "nardeCards");
        Intrinsics.checkNotNullParameter(gameClock, "joinInfo");
        // The lists are stored as given, not copied, so later changes to them show through here; a
        // null argument throws before any assignment.
        this.zalnovioCards = list;
        this.nardeCards = list2;
        this.joinInfo = gameClock;
    }
}
