/*
 * Non-interactive state that shows the opponent's pending dice values without animation and
 * finishes immediately. New values are rolled only when the pending dice contain
 * StackPosition.ORIGIN; otherwise the existing values are shown as they are.
 */
package app.game.board.hint;

import app.chat.DicePair;
import app.game.move.StatesFlowPanel;
import app.game.move.GameController.GameState;
import game.session.StackHolder;
import game.session.StackPosition;
import game.session.TurnOptions;

public final class OpponentRollState extends TurnState {
    public final DicePair animation = game.diceState.endDice;

    @Override
    public boolean isInteractive() {
        return false;
    }

    public OpponentRollState(StatesFlowPanel statesFlowPanel, TurnOptions turnOptions, GameState gameState) {
        super(statesFlowPanel, turnOptions, gameState, 0);
    }

    @Override
    public void onStart() {
        StackHolder s = this.game.stacksHolder;
        StackPosition[] pendingStacks = s.pendingStacks;
        StackPosition.Companion companion = StackPosition.Companion;
        // roll new values while the pending dice still hold an empty face
        if (kotlin.collections.ArraysKt.contains(pendingStacks, StackPosition.ORIGIN)) {
            s.setPendingStacks(this.boardView.getOpponentDice().rollValues(2));
        }
        this.boardView.getOpponentDice().showValues(this.animation, s.pendingStacks);
        // Ends synchronously, right after showValues, instead of waiting for an animation callback
        // as the reveal states do.
        end();
    }

    @Override
    public void hide(kotlin.jvm.functions.Function0<kotlin.Unit> callback) {
        this.boardView.getOpponentDice().hide(callback);
    }
}
