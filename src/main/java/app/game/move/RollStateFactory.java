/*
 * Wraps MyDiceRevealState's constructor as a three-argument function. StatesFlowPanel looks it up
 * for ROLL and calls it with the panel, the turn options and the prior state.
 */
package app.game.move;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import app.game.board.hint.MyDiceRevealState;
import game.session.TurnOptions;

public final class RollStateFactory extends FunctionReferenceImpl implements Function3 {
    /**
     * Casts the untyped arguments and delegates, so a mismatched type raises ClassCastException.
     */
    public Object invoke(Object p1, Object p2, Object p3) { return invoke((StatesFlowPanel) p1, (TurnOptions) p2, (GameController.GameState) p3); }
    /**
     * Single instance referenced from the panel's state table.
     */
    public static final RollStateFactory INSTANCE = new RollStateFactory();

    public RollStateFactory() {
        super(3, MyDiceRevealState.class, "<init>",
                "<init>(Lcom/fenbeza/zalnovio/main/game/controllers/StatesFlowPanel;Lcom/fenbeza/zalnovio/main/game/model/TurnOptions;Lcom/fenbeza/zalnovio/main/game/controllers/BgTurnsHandler$State;)V",
                0);
    }

    /**
     * Checks all three arguments for null, then constructs a fresh MyDiceRevealState.
     */
    public MyDiceRevealState invoke(StatesFlowPanel p1, TurnOptions p2, GameController.GameState p3) {
        Intrinsics.checkNotNullParameter(p1, "p1");
        Intrinsics.checkNotNullParameter(p2, "p2");
        Intrinsics.checkNotNullParameter(p3, "p3");
        return new MyDiceRevealState(p1, p2, p3);
    }
}
