package app.game.move;

import app.zalnovio.state.Move;
import game.session.GameRoundListener;
import game.session.OnlineMatch;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Applies a move without per-leg notifications. A single update is sent once all legs are done.
 */
public final class MoveFinisher extends MoveApplier2 {
    public MoveFinisher(OnlineMatch nardeGame, Move move) {
        super(nardeGame, move);
        Intrinsics.checkNotNullParameter(nardeGame, "nardeGame");
        Intrinsics.checkNotNullParameter(move, "move");
    }

    /**
     * Tells every listener of game.listeners to update this game.
     */
    @Override
    public void onFinish() {
        final class UpdateNotifier extends Lambda<Unit> implements Function1<GameRoundListener, Unit> {
            public UpdateNotifier() {
                super(1);
            }

            @Override
            public Unit invoke(GameRoundListener gameRoundListener) {
                GameRoundListener listener = gameRoundListener;
                Intrinsics.checkNotNullParameter(listener, "$receiver");
                listener.onUpdate(MoveFinisher.this.game);
                return Unit.INSTANCE;
            }
        }

        this.game.listeners.dispatch(new UpdateNotifier());
    }
}
