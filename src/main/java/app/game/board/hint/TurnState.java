/*
 * Base for the states of a turn. Each state is a DelayedTransition whose completion is reported to
 * the panel's action dispatcher through TransitionEndAdapter. The constructor caches the board
 * view, the current game round, the turn options and the state it came from. Subclasses override
 * onStart and hide and must call end when done, or the scheduler is never told.
 */
package app.game.board.hint;

import android.view.View;

import app.game.move.StatesFlowPanel;
import app.game.move.GameController.GameState;
import game.session.GameRound;
import game.session.TurnOptions;
import app.game.animation.GameBoardView;
import transition.DelayedTransition;

import com.gardeza.zalnovio.net.R;

public abstract class TurnState extends DelayedTransition {
    public final GameBoardView boardView;
    public final GameState fromState;
    public final GameRound game;
    public final boolean interactive;
    public final TurnOptions turnOptions;

    public boolean isInteractive() {
        return this.interactive;
    }

    public abstract void hide(kotlin.jvm.functions.Function0<kotlin.Unit> callback);

    /**
     * Ends this state: the transition's finish, under the name the states use.
     */
    public final void end() {
        finish();
    }

    public TurnState(StatesFlowPanel statesFlowPanel, TurnOptions turnOptions, GameState gameState, int i) {
        // The int is passed straight to DelayedTransition; the dice and skip states pass 0, while
        // popup states pass their own value.
        super(new TransitionEndAdapter(statesFlowPanel.actionDispatcher), i);
        this.turnOptions = turnOptions;
        this.fromState = gameState;
        // Always true here; a subclass changes interactivity only by overriding isInteractive, as
        // OpponentRollState does.
        this.interactive = true;
        // The root must hold R.id.game_board as a GameBoardView. Any other view type makes the
        // cast throw, and a missing view leaves boardView null.
        View findViewById = statesFlowPanel.rootView.findViewById(R.id.game_board);
        this.boardView = (GameBoardView) findViewById;
        this.game = statesFlowPanel.turnsHandler.getGame();
    }
}
