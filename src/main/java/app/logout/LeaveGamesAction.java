/*
 * Runs the leave stage: it passes PlayFinishAction.INSTANCE to joinedGames.plays.forEachEntry,
 * refreshes the session, then completes the stage. The fragment is reached through
 * LeaveOptionHandler, LogoutButtonsHandler and OnScreenHiddenCoroutine, and onAttach fills its
 * fields.
 */
package app.logout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.game.service.LobbyTypeController;
import app.game.service.PlayFinishAction;
import app.game.service.PlayService;
import app.wizard.Stage;

public final class LeaveGamesAction extends Lambda<Unit> implements Function1<Stage, Unit> {
    public final LeaveOptionHandler owner;

    @Override
    public Unit invoke(Stage p1) {
        Stage $this$simple = (Stage)p1;
        Intrinsics.checkNotNullParameter($this$simple, "$receiver");
        PlayService joinedGames = this.owner.parent.coroutine.fragment.joinedGames;
        // Both fields stay null until the fragment's onAttach runs. A null session is only caught
        // after the plays have already been processed.
        if (joinedGames == null) {
            Intrinsics.throwUninitializedPropertyAccessException("joinedGames");
        }

        joinedGames.plays.forEachEntry(PlayFinishAction.INSTANCE);
        LobbyTypeController session = this.owner.parent.coroutine.fragment.session;
        if (session == null) {
            Intrinsics.throwUninitializedPropertyAccessException("session");
        }

        session.refresh();
        $this$simple.complete();
        return Unit.INSTANCE;
    }

    public LeaveGamesAction(LeaveOptionHandler owner) {
        super(1);
        this.owner = owner;
    }
}
