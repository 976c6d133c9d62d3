/*
 * Requests plays for a set of game ids and finishes at once, without waiting for replies. A
 * GameLoader built from the context and the ids supplies the play service. run first resyncs
 * disconnected matches through PlayStateSync, then asks for ids that have no entry in plays,
 * ignoring that result.
 */
package app.game.screen.portal;

import app.game.screen.ScreenSwitcher;
import app.game.service.GameLoader;
import app.game.service.IgnoreResultFunction;
import app.game.service.PlayStateSync;
import game.session.Match;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;

public final class LoadGamesTransition extends ScreenTransition {
    public final long[] gameIds;

    public LoadGamesTransition(ScreenSwitcher switcher, long[] gameIds) {
        super(switcher);
        Intrinsics.checkNotNullParameter(switcher, "switcher");
        Intrinsics.checkNotNullParameter(gameIds, "gameIds");
        this.gameIds = gameIds;
    }

    public void run() {
        GameLoader loader = new GameLoader(this.switcher2.getContext(), this.gameIds);
        // re-request every play that lost its connection
        Iterator<Match> iterator = loader.playService.iterator();
        while (iterator.hasNext()) {
            Match match = iterator.next();
            // Only DISCONNECTED matches are re-requested; matches in any other state are left
            // alone.
            if (match.state == Match.MatchState.DISCONNECTED) {
                loader.playService.waitForPlay(match.matchId, new PlayStateSync(match, loader));
            }
        }
        // request the games that are not known yet
        for (long gameId : loader.gameIds) {
            if (!loader.playService.plays.containsKey(gameId)) {
                loader.playService.waitForPlay(gameId, IgnoreResultFunction.INSTANCE);
            }
        }
        // Completes right after the requests are sent.
        this.complete();
    }
}
