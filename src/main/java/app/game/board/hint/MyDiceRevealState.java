/*
 * Turn state that rolls two values for the player's dice and stores them as the game's current
 * stacks. It then plays the dice animation from the start dice pair. end is called only from the
 * animation's completion callback, so the state stays active until the animation finishes.
 */
package app.game.board.hint;

import app.chat.DicePair;
import app.game.move.StatesFlowPanel;
import app.game.move.GameController.GameState;
import game.session.TurnOptions;
import app.game.animation.GameBoardView;

public final class MyDiceRevealState extends TurnState {
    /**
     * Field initializers run after TurnState's constructor has assigned game, so game is already
     * set here.
     */
    public final DicePair animation = game.diceState.startDice;

    public MyDiceRevealState(StatesFlowPanel statesFlowPanel, TurnOptions turnOptions, GameState gameState) {
        super(statesFlowPanel, turnOptions, gameState, 0);
    }

    @Override
    public void onStart() {
        GameBoardView board = this.boardView;
        // Must precede animateValues, which is handed the freshly set stacksHolder.stacks.
        this.game.stacksHolder.setStacks(board.getMyDice().rollValues(2));
        // the state ends once the dice animation has finished
        board.getMyDice().animateValues(this.animation, this.game.stacksHolder.stacks, () -> {
            end();
            return kotlin.Unit.INSTANCE;
        });
    }

    @Override
    public void hide(kotlin.jvm.functions.Function0<kotlin.Unit> callback) {
        this.boardView.getMyDice().hide(callback);
    }
}
