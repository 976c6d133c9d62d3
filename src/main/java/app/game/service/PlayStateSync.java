/*
 * Callback given the result of loading a play. A loaded Match opens its screen in the GameLoader's
 * repository. Null closes the screen of the play captured at construction, but only if the screen
 * history holds its matchId.
 */
package app.game.service;

import game.session.Match;
import app.screen.info.GameScreenInfo;

public final class PlayStateSync extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<Match, kotlin.Unit> {
    public final Match play;
    public final GameLoader service;

    @Override
    public kotlin.Unit invoke(Match o) {
        run(o);
        return kotlin.Unit.INSTANCE;
    }

    public void run(Match it) {
        if (it == null) {
            if (kotlin.collections.CollectionsKt.contains(service.gameRepo.getSettings(), play.matchId)) {
                GameScreenInfo value = service.gameRepo.getSettings().findById(play.matchId);
                service.gameRepo.closeScreen(value);
            }
        } else {
            // Uses the loaded match's matchId, not the captured play's.
            GameScreenInfo value2 = service.gameRepo.getSettings().findById(it.matchId);
            service.gameRepo.openScreen(value2);
        }
    }

    public PlayStateSync(Match play, GameLoader service) {
        super(1);
        this.play = play;
        this.service = service;
    }
}
