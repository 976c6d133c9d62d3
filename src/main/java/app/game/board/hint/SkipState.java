/*
 * Turn state with nothing to show: onStart ends it immediately and hide runs its callback at once,
 * so it passes straight through the flow without any view work.
 */
package app.game.board.hint;

import app.game.move.StatesFlowPanel;
import app.game.move.GameController.GameState;
import game.session.TurnOptions;

public final class SkipState extends TurnState {
    public SkipState(StatesFlowPanel statesFlowPanel, TurnOptions turnOptions, GameState gameState) {
        super(statesFlowPanel, turnOptions, gameState, 0);
    }

    @Override
    public void onStart() {
        end();
    }

    @Override
    public void hide(kotlin.jvm.functions.Function0<kotlin.Unit> callback) {
        callback.invoke();
    }
}
