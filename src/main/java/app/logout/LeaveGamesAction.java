package app.logout;

import a0.m;
import a0.r.b.l;
import a0.r.c.j;
import a0.r.c.k;

import app.game.service.LobbyTypeController;
import app.game.service.PlayFinishAction;
import app.game.service.PlayService;
import app.wizard.Stage;

/**
 * Run step of the "leave" stage. It finishes every joined play, refreshes the lobby session, then
 * completes the stage.
 */
public final class LeaveGamesAction extends k implements l<Stage, m> {
    public final LeaveOptionHandler owner;

    @Override
    public Object h(Object p1) {
        Stage $this$simple = (Stage)p1;
        j.e($this$simple, "$receiver");
        PlayService joinedGames = this.owner.parent.coroutine.fragment.joinedGames;
        if (joinedGames == null) {
            j.k("joinedGames");
        }

        joinedGames.plays.forEachEntry(PlayFinishAction.INSTANCE);
        LobbyTypeController session = this.owner.parent.coroutine.fragment.session;
        if (session == null) {
            j.k("session");
        }

        session.refresh();
        // The stage completes as soon as refresh() returns, without any callback.
        $this$simple.done();
        return m.a;
    }

    public LeaveGamesAction(LeaveOptionHandler owner) {
        super(1);
        this.owner = owner;
    }
}
