/*
 * Turn state that rolls two values for the opponent's dice and animates them from the end dice
 * pair, ending when the animation completes. Unlike the player's reveal, the values go into
 * pendingStacks rather than stacks.
 */
package app.game.board.hint;

import app.chat.DicePair;
import app.game.move.StatesFlowPanel;
import app.game.move.GameController.GameState;
import game.session.StackHolder;
import game.session.TurnOptions;
import app.game.animation.GameBoardView;

public final class OpponentDiceRevealState extends TurnState {
    public final DicePair animation = game.diceState.endDice;

    public OpponentDiceRevealState(StatesFlowPanel statesFlowPanel, TurnOptions turnOptions, GameState gameState) {
        super(statesFlowPanel, turnOptions, gameState, 0);
    }

    @Override
    public void onStart() {
        GameBoardView board = this.boardView;
        StackHolder s = this.game.stacksHolder;
        // Stored first because the animation below reads s.pendingStacks, which must already hold
        // the new roll.
        s.setPendingStacks(board.getOpponentDice().rollValues(2));
        // the state ends once the dice animation has finished
        board.getOpponentDice().animateValues(this.animation, s.pendingStacks, () -> {
            end();
            return kotlin.Unit.INSTANCE;
        });
    }

    @Override
    public void hide(kotlin.jvm.functions.Function0<kotlin.Unit> callback) {
        this.boardView.getOpponentDice().hide(callback);
    }
}
