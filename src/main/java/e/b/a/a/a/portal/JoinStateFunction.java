/*
 * Adapts LobbyPresenter.onObserveJoinState into a one-argument function bound to one presenter, so
 * that it can be wrapped as a LiveData observer. The untyped invoke casts its argument to
 * JoinState, so any other value fails with a ClassCastException.
 */
package e.b.a.a.a.portal;

import app.game.join.JoinController;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class JoinStateFunction extends FunctionReferenceImpl implements Function1 {
    public JoinStateFunction(LobbyPresenter lobbyPresenter) {
        super(1, lobbyPresenter, LobbyPresenter.class, "onObserveJoinState",
                "onObserveJoinState(Lcom/fenbeza/zalnovio/main/lobby/model/ModeJoin$JoinState;)V", 0);
    }

    @Override
    public Object invoke(Object p1) {
        return invoke((JoinController.JoinState) p1);
    }

    public Unit invoke(JoinController.JoinState joinState) {
        Intrinsics.checkNotNullParameter(joinState, "p1");
        // receiver is the presenter given to the constructor.
        LobbyPresenter.onObserveJoinState((LobbyPresenter) this.receiver, joinState);
        return Unit.INSTANCE;
    }
}
