/*
 * Drives the board's turn states from GameController.GameState values. A fixed table maps each
 * game state to a factory. transitionTo records the new state, builds the matching TurnState from
 * the panel, the turn options and the previous state, and queues it on a TransitionScheduler. That
 * scheduler runs its work through a MainThreadPoster bound to the app's FrameScheduler. The fields
 * state and currentState carry what one transition needs from the one before. Before an
 * interactive state is queued, a ChainedHint wrapping the previous state is queued first.
 */
package app.game.move;

import kotlin.Pair;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KFunction;

import android.content.Context;
import android.view.View;

import app.platform.android.di.AppComponents;
import app.core2.FrameScheduler;
import app.game.board.hint.ChainedHint;
import app.game.board.hint.TurnState;
import app.ui.StrictMap;
import game.session.TurnOptions;
import transition.TransitionScheduler;

/**
 * Holds the current state and implements state transitions (or turns).
 */
public final class StatesFlowPanel {

    public final View rootView;

    /**
     * Receives both the ChainedHint and each new state in call order. It is also exposed through
     * getStateViews.
     */
    public final TransitionScheduler<TurnState> actionDispatcher;

    /**
     * Mutable, and may be set to null through setController, so code reading it after construction
     * must allow for null.
     */
    public GameController<?> turnsHandler;

    /**
     * EMPTY has no entry here, although it is the initial state; every other state listed maps to
     * exactly one factory.
     */
    public final StrictMap<GameController.GameState, KFunction<TurnState>> stateFactories;

    /**
     * Always holds the last state passed to transitionTo. Before any transition it is EMPTY, so
     * the first factory call receives EMPTY as its previous state.
     */
    public GameController.GameState state;

    /**
     * Null until the first transitionTo; after that it is always the most recently built state,
     * interactive or not.
     */
    public TurnState currentState;

    public StatesFlowPanel(View root, GameController<?> turnsHandler) {
        super();

        Intrinsics.checkNotNullParameter(root, "root");
        Intrinsics.checkNotNullParameter(turnsHandler, "turnsHandler");
        this.rootView = root;
        this.turnsHandler = turnsHandler;

        // Setting up action callback / dispatcher

        Context context = this.turnsHandler.context;
        // The controller's context must already be set when the panel is built; otherwise this
        // throws UninitializedPropertyAccessException and the panel is never created.
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
        FrameScheduler frameScheduler = AppComponents.from(context).frameScheduler();
        MainThreadPoster poster = new MainThreadPoster(frameScheduler);
        // Gets the poster so that enqueued states are posted to the FrameScheduler's handler and
        // are dropped once that scheduler is cancelled.
        this.actionDispatcher = new TransitionScheduler<TurnState>(null, poster, 1);

        // Setting up state constructors
        this.stateFactories = new StrictMap<GameController.GameState, KFunction<TurnState>>(new Pair[] {

                new Pair<>(GameController.GameState.PLAYING, PlayingStateFactory.INSTANCE),

                new Pair<>(GameController.GameState.PRE_ROUND, PreRoundStateFactory.INSTANCE),

                new Pair<>(GameController.GameState.FIRST_ROLL, FirstRollStateFactory.INSTANCE),
                new Pair<>(GameController.GameState.FIRST_TURN, FirstTurnStateFactory.INSTANCE),
                new Pair<>(GameController.GameState.PRE_ROLL, PreRollStateFactory.INSTANCE),
                new Pair<>(GameController.GameState.ROLL, RollStateFactory.INSTANCE),
                new Pair<>(GameController.GameState.MOVE, MoveStateFactory.INSTANCE),
                new Pair<>(GameController.GameState.NO_MOVES, NoMovesStateFactory.INSTANCE),
                new Pair<>(GameController.GameState.OPPONENT_ROLL, OpponentRollStateFactory.INSTANCE),
                new Pair<>(GameController.GameState.OPPONENT_MOVE, OpponentMoveStateFactory.INSTANCE),

                new Pair<>(GameController.GameState.DOUBLE_OFFER, DoubleOfferStateFactory.INSTANCE),
                new Pair<>(GameController.GameState.DOUBLE_WAITING_OPPONENT, DoubleWaitingStateFactory.INSTANCE),
                new Pair<>(GameController.GameState.DOUBLE_OPPONENT_AGREED, DoubleAgreedStateFactory.INSTANCE),

                new Pair<>(GameController.GameState.LIVE_PLAYER_OFFER_DOUBLE, LivePlayerOfferDoubleStateFactory.INSTANCE),
                new Pair<>(GameController.GameState.LIVE_PLAYER_AGREED_DOUBLE, LivePlayerAgreedDoubleStateFactory.INSTANCE),
                new Pair<>(GameController.GameState.LIVE_END_MATCH, LiveEndMatchStateFactory.INSTANCE),

                new Pair<>(GameController.GameState.CONCEDE, ConcedeStateFactory.INSTANCE),
                new Pair<>(GameController.GameState.END_ROUND, EndRoundStateFactory.INSTANCE)
        });

        // Set last, after the dispatcher and table exist, giving transitionTo a defined previous
        // state on its first call.
        this.state = GameController.GameState.EMPTY;
    }

    public final void transitionTo(GameController.GameState newState, TurnOptions turnOptions) {
        Intrinsics.checkNotNullParameter(newState, "newState");
        Intrinsics.checkNotNullParameter(turnOptions, "turnOptions");

        // The previous state is captured before state is overwritten. For example, moving from
        // ROLL to MOVE calls MoveStateFactory with prevState ROLL, and state already reads MOVE
        // while the factory runs.
        GameController.GameState prevState = this.state;
        this.state = newState;
        // Every registered entry is a Function3 taking (panel, options, previous state). Passing a
        // state without an entry goes to StrictMap.get with no factory.
        TurnState nextState = (TurnState) ((Function3) stateFactories.get(newState)).invoke(this, turnOptions, prevState);

        TurnState current = this.currentState;
        // On the first transition there is no previous TurnState, so only nextState is queued.
        if (current != null) {
            // A non-interactive next state suppresses the chain step: the previous state is not
            // wrapped at all.
            if (!nextState.isInteractive()) {
                current = null;
            }

            TurnState prevInteractive = current;
            if (prevInteractive != null) {
                ChainedHint chainedHint = new ChainedHint(
                        this,
                        prevInteractive
                );
                // Queued before nextState, so the previous state's ChainedHint is handled first.
                actionDispatcher.enqueue(chainedHint);
            }
        }
        actionDispatcher.enqueue(nextState);

        // Updated even when nextState is not interactive, so the next call chains from this state
        // rather than from an older interactive one.
        this.currentState = nextState;
    }

    public final TransitionScheduler<TurnState> getStateViews() {
        return this.actionDispatcher;
    }

    /** The controller (turnsHandler); set to null when the panel's view is destroyed. */
    public final GameController<?> getController() {
        return this.turnsHandler;
    }

    /**
     * Accepts null, which clears the panel's link to its controller.
     */
    public final void setController(GameController<?> controller) {
        this.turnsHandler = controller;
    }
}
