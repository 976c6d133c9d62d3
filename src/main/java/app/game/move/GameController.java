/*
 * Drives the player's turn flow for one round. The constructor turns a board state into a
 * controller phase (GameState) and turn options, and init then binds the round, the command bus
 * and the auto-confirm timer. Player actions go out as requests on the command bus: a step through
 * the move tree, the confirm of a finished move, and taking the dice through confirmRoll or
 * startTimedTurn. Each action ends in setState, which stores the pair and forwards it to the
 * attached panel. Methods that reach game, commandBus, context or the timer need init first and
 * otherwise throw an uninitialized-property error.
 */
package app.game.move;

import android.content.Context;

import game.net.outbound.DiceRollRequest;
import game.net.outbound.MoveStepRequest;
import game.net.outbound.TakeRequest;
import app.zalnovio.state.CheckerMove;
import app.zalnovio.state.DoublingState;
import app.zalnovio.state.EndRoundGameState;
import app.zalnovio.state.FirstTurnRollGameState;
import app.zalnovio.state.MatchMode;
import app.zalnovio.state.Move;
import app.zalnovio.state.MoveOptions;
import app.zalnovio.state.MoveTree;
import app.zalnovio.state.PlayingGameState;
import app.zalnovio.state.PrerollGameState;
import app.zalnovio.state.RematchGameState;
import app.zalnovio.state.TurnMoveState;
import game.session.AcceptDoubleTurn;
import game.session.EndRoundTurn;
import game.session.GameRound;
import game.session.GameRoundListener;
import game.session.MoveTurn;
import game.session.NoTimeTurn;
import game.session.TimedTurnState;
import game.session.TurnState;
import app.chat.DicePair;
import app.session2.CommandBus;
import app.platform.android.di.AppComponents;

import java.util.ArrayList;
import java.util.List;

public abstract class GameController<G extends GameRound> {
    public Context context;
    /**
     * Receives every transition from setState. While it is null, state changes are still stored
     * but nothing is shown.
     */
    public StatesFlowPanel listener;
    /**
     * Decremented once per startTimedTurn call. The constructor diverts PRE_ROLL into
     * startTimedTurn only while this is above zero.
     */
    public int pendingTimedTurns;
    public G game;
    public CommandBus commandBus;
    /**
     * Holds the path taken through the move tree: the root node first, then one node per step
     * played. The last entry's index is the position sent with each MoveStepRequest and with the
     * final DiceRollRequest.
     */
    public final List<MoveOptions> selectedMoves = new ArrayList();
    /**
     * Starts as EMPTY with DEFAULT options. Both are replaced before the constructor returns,
     * since each of its exits calls setState directly or through startTimedTurn.
     */
    public GameState state;
    public TurnState stateOptions;
    /**
     * Built here, but registered on the round only in init.
     */
    public final GameListener gameListener;
    public int turnTimeout;
    public AutoDoneTimer autoDoneTimer;

    /**
     * Of these values, the constructor derives PLAYING, PRE_ROUND, FIRST_TURN, OPPONENT_MOVE,
     * DOUBLE_WAITING_OPPONENT, MOVE, DOUBLE_OFFER, PRE_ROLL and END_ROUND. EMPTY holds only until
     * the first setState.
     */
    public enum GameState {
        EMPTY,
        PLAYING,
        PRE_ROUND,
        FIRST_ROLL,
        FIRST_TURN,
        OPPONENT_ROLL,
        OPPONENT_MOVE,
        PRE_ROLL,
        ROLL,
        MOVE,
        NO_MOVES,
        DOUBLE_OFFER,
        DOUBLE_WAITING_OPPONENT,
        DOUBLE_OPPONENT_AGREED,
        LIVE_PLAYER_OFFER_DOUBLE,
        LIVE_PLAYER_AGREED_DOUBLE,
        LIVE_END_MATCH,
        CONCEDE,
        END_ROUND
    }

    public abstract void applyDragMove(Move move);

    public abstract void applyMove(Move move);

    public abstract void undoMove(Move move);

    /**
     * Runs two separate derivations from the same board state, first the turn options and then the
     * phase, and hands both to setState. A board type other than the five handled raises
     * NoWhenBranchMatchedException in either derivation.
     */
    public GameController(app.zalnovio.state.GameState boardState, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        TurnState turnOptions;
        GameState gameState;
        this.turnTimeout = 10;
        this.state = GameState.EMPTY;
        this.stateOptions = TurnState.DEFAULT;
        this.gameListener = new GameListener(this);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(boardState, "boardState");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(boardState, "$this$turnOptions");
        // Derive the turn options from the board state.
        if (boardState instanceof PrerollGameState) {
            PrerollGameState prerollGameState = (PrerollGameState) boardState;
            turnOptions = TurnState.DEFAULT;
        } else if (boardState instanceof FirstTurnRollGameState) {
            FirstTurnRollGameState firstTurnRollGameState = (FirstTurnRollGameState) boardState;
            turnOptions = TurnState.DEFAULT;
        } else {
            if (boardState instanceof PlayingGameState) {
                PlayingGameState playingGame = (PlayingGameState) boardState;
                // When jacoby and isDoubled differ, the options carry only the turn time. The
                // phase derivation below tests the same pair.
                if (playingGame.jacoby != playingGame.isDoubled) {
                    turnOptions = new NoTimeTurn(playingGame.turnTime);
                } else if (playingGame.isRedoubled) {
                    // These are double-response options, and both text fields are left empty.
                    turnOptions = new AcceptDoubleTurn(playingGame.isBeaver, playingGame.isCube, "", "", playingGame.turnTime);
                } else if (playingGame.isPlayerTurn) {
                    turnOptions = new NoTimeTurn(playingGame.turnTime);
                } else {
                    TurnMoveState diceAndMoves = playingGame.diceAndMoves;
                    if (diceAndMoves != null) {
                        if (diceAndMoves.isDoubleDone) {
                            turnOptions = new NoTimeTurn(playingGame.turnTime);
                        } else {
                            MoveTree moveTree = diceAndMoves.moveTree;
                            int[] battleDoneStates = diceAndMoves.doneStates;
                            // The turn resumes at the last done state. For example, doneStates {4,
                            // 9} gives moveId 9 with the third MoveTurn argument true, while an
                            // empty array gives the tree's root treeId with false.
                            int moveId = battleDoneStates.length != 0 ? kotlin.collections.ArraysKt.last(battleDoneStates) : moveTree.treeId;
                            MoveOptions node = moveTree.findState(moveId);
                            // The dice are rebuilt from the face1 and face2 values stored on the
                            // resumed node.
                            DicePair dice = diceAndMoves.diceState.withFaces(node.face1, node.face2);
                            turnOptions = new MoveTurn(moveTree, moveId, !(battleDoneStates.length == 0), dice, playingGame.turnTime);
                        }
                    } else {
                        DoublingState doublingState = playingGame.doublingState;
                        boolean z;
                        if (doublingState.canDouble) {
                            Boolean bool = doublingState.ownerColor;
                            // A null ownerColor counts as allowed. Without canDouble the flag
                            // is always false.
                            z = bool == null || kotlin.jvm.internal.Intrinsics.areEqual(bool, playingGame.jacoby);
                        } else {
                            z = false;
                        }
                        // With no dice yet, this builds a timed turn whose first flag is the
                        // doubling permission. canDouble with ownerColor null or equal to jacoby
                        // gives true; any other owner, or no canDouble, gives false.
                        turnOptions = new TimedTurnState(z, true, playingGame.turnTime);
                    }
                }
            } else if (boardState instanceof EndRoundGameState) {
                EndRoundGameState endRoundGame = (EndRoundGameState) boardState;
                // An end-of-round turn takes the default turn time, not the board's turnTime.
                turnOptions = new EndRoundTurn(endRoundGame.isMatchWon, endRoundGame.endRoundText, endRoundGame.result, TurnState.DEFAULT.turnTime);
            } else {
                if (!(boardState instanceof RematchGameState)) {
                    throw new kotlin.NoWhenBranchMatchedException();
                }
                RematchGameState rematchGameState = (RematchGameState) boardState;
                turnOptions = TurnState.DEFAULT;
            }
        }
        // Derive the controller state from the board state.
        if (boardState instanceof PrerollGameState) {
            // A preroll in match mode gives the pre-round phase; any other mode goes straight to
            // PLAYING.
            gameState = boardState.mode instanceof MatchMode ? GameState.PRE_ROUND : GameState.PLAYING;
        } else if (boardState instanceof FirstTurnRollGameState) {
            gameState = GameState.FIRST_TURN;
        } else if (boardState instanceof PlayingGameState) {
            PlayingGameState playingState = (PlayingGameState) boardState;
            if (playingState.isDoubled != boardState.jacoby) {
                // On the mismatched side, an open move tree means OPPONENT_MOVE, a redouble means
                // DOUBLE_WAITING_OPPONENT, and anything else means PLAYING.
                gameState = playingState.diceAndMoves != null ? GameState.OPPONENT_MOVE : playingState.isRedoubled ? GameState.DOUBLE_WAITING_OPPONENT : GameState.PLAYING;
            } else if (playingState.diceAndMoves != null) {
                TurnMoveState diceAndMoves = playingState.diceAndMoves;
                // The path is rebuilt from scratch: the root node, then each done state in order.
                // When the options above are a MoveTurn, the last entry is the same node as its
                // moveId.
                this.selectedMoves.clear();
                MoveTree moveTree2 = diceAndMoves.moveTree;
                this.selectedMoves.add(moveTree2.findState(moveTree2.treeId));
                for (int moveId2 : diceAndMoves.doneStates) {
                    this.selectedMoves.add(diceAndMoves.moveTree.findState(moveId2));
                }
                MoveTurn options = turnOptions instanceof MoveTurn ? (MoveTurn) turnOptions : null;
                // Auto-confirms after 5000 ms (5 s) once the resumed turn has no pending moves,
                // and only if a timer exists (init starts it otherwise).
                if ((options == null ? false : options.noPendingMoves) && this.autoDoneTimer != null) {
                    AutoDoneTimer simpleTimeout = getAutoDoneTimer();
                    simpleTimeout.start(5000L, new ConfirmHandler(this));
                }
                gameState = GameState.MOVE;
            } else if (playingState.isRedoubled || !playingState.isPlayerTurn) {
                // A redouble takes precedence and gives DOUBLE_OFFER. Without one, isPlayerTurn
                // false gives PRE_ROLL and true gives PLAYING.
                gameState = playingState.isRedoubled ? GameState.DOUBLE_OFFER : GameState.PRE_ROLL;
            } else {
                gameState = GameState.PLAYING;
            }
        } else if (!(boardState instanceof EndRoundGameState)) {
            if (!(boardState instanceof RematchGameState)) {
                throw new kotlin.NoWhenBranchMatchedException();
            }
            // A rematch board maps to END_ROUND, like a finished round.
            gameState = GameState.END_ROUND;
        } else {
            gameState = GameState.END_ROUND;
        }
        GameState gameState2 = gameState;
        // While timed turns remain, PRE_ROLL is never published; startTimedTurn takes the dice at
        // once and settles on PLAYING.
        if (gameState2 == GameState.PRE_ROLL && this.pendingTimedTurns > 0) {
            startTimedTurn(new NoTimeTurn(turnOptions.turnTime));
        } else {
            setState(gameState2, turnOptions);
        }
    }

    /**
     * Moves to PLAYING first, then sends a TakeRequest for the round's playId, uses up one pending
     * timed turn, and passes the same options to every round listener through onStacks. Without a
     * context set by init, it throws after the state has already changed.
     */
    public final void startTimedTurn(NoTimeTurn timedOptions) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(timedOptions, "timedOptions");
        setState(GameState.PLAYING, timedOptions);
        Context context = this.context;
        if (context == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
        CommandBus commandBus = AppComponents.component(context).commandBus();
        commandBus.sendPacket(new TakeRequest(getGame().playId));
        this.pendingTimedTurns--;
        G game3 = getGame();
        // This listener callback is built per call, and it reads the round again through getGame
        // when dispatched.
        final class NoTimeTurnDispatch extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<GameRoundListener, kotlin.Unit> {
            @Override
            public kotlin.Unit invoke(GameRoundListener o) {
                GameRoundListener it = (GameRoundListener) o;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "$receiver");
                it.onStacks(GameController.this.getGame(), timedOptions);
                return kotlin.Unit.INSTANCE;
            }

            NoTimeTurnDispatch() {
                super(1);
            }
        }
        game3.listeners.dispatch(new NoTimeTurnDispatch());
    }

    /**
     * Finishes a fully played move, valid only in MOVE with no pending steps; otherwise it throws
     * IllegalArgumentException. It cancels the timer so the pending auto-confirm does not call
     * this again, sends a DiceRollRequest with the last selected node's index, and resets to
     * PLAYING with default options.
     */
    public final void confirm() {
        boolean z = true;
        if (!(this.state == GameState.MOVE && getMoveOptions().noPendingMoves)) {
            z = false;
        }
        if (!z) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        getAutoDoneTimer().cancel();
        CommandBus commandBus = this.commandBus;
        if (commandBus != null) {
            commandBus.sendPacket(new DiceRollRequest(getGame().playId, kotlin.collections.CollectionsKt.last(this.selectedMoves).index));
            setState(GameState.PLAYING, TurnState.DEFAULT);
        } else {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("commandBus");
            throw null;
        }
    }

    public final AutoDoneTimer getAutoDoneTimer() {
        AutoDoneTimer timer = this.autoDoneTimer;
        if (timer != null) {
            return timer;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("autoDoneTimer");
        throw null;
    }

    public final G getGame() {
        G g = this.game;
        if (g != null) {
            return g;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("game");
        throw null;
    }

    /**
     * Narrows the current options to a MoveTurn; any other kind throws IllegalStateException with
     * the options' string form. confirm and init test for MOVE before calling it.
     */
    public final MoveTurn getMoveOptions() {
        TurnState turnOptions = this.stateOptions;
        MoveTurn moveOptions = (MoveTurn) (turnOptions instanceof MoveTurn ? (MoveTurn) turnOptions : null);
        if (moveOptions != null) {
            return moveOptions;
        }
        throw new IllegalStateException(String.valueOf(this.stateOptions));
    }

    /**
     * State and options are assigned before the panel is told, so a panel that reads getTurnState
     * during transitionTo sees the new values.
     */
    public final void setState(GameState state2, TurnState turnOptions) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(state2, "newState");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(turnOptions, "stateOptions");
        this.state = state2;
        this.stateOptions = turnOptions;
        StatesFlowPanel statesFlowPanel = this.listener;
        if (statesFlowPanel != null) {
            statesFlowPanel.transitionTo(state2, turnOptions);
        }
    }

    /**
     * Must run before any action method. It stores the round and registers gameListener so round
     * events reach this controller, then builds the command bus and timer from the context.
     */
    public final void init(G game, Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(game, "game");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        this.game = game;
        game.listeners.addListener(this.gameListener);
        this.context = context;
        this.commandBus = AppComponents.component(context).commandBus();
        this.autoDoneTimer = new AutoDoneTimer(context);
        // The timer exists only from here on, so a resumed turn with every step made starts its
        // auto-confirm now.
        if (this.state == GameState.MOVE && getMoveOptions().noPendingMoves) {
            this.autoDoneTimer.start(5000L, new ConfirmHandler(this));
        }
    }

    /**
     * Plays one step. The request carries the current node (the last of selectedMoves) and the
     * target stateId, so it must go out before the new node is appended. The round's start dice
     * then take the new node's faces, the node joins the path, and a MoveTurn at that node is
     * built with its third flag set. When that node leaves no pending moves, the 5000 ms
     * auto-confirm is armed before MOVE is published.
     */
    public final void playCheckerMove(MoveTurn turnOptions, CheckerMove move) {
        CommandBus commandBus = this.commandBus;
        if (commandBus == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("commandBus");
            throw null;
        }
        G game = getGame();
        int moveId = kotlin.collections.CollectionsKt.last(this.selectedMoves).index;
        commandBus.sendPacket(new MoveStepRequest(game.playId, moveId, move.stateId));
        MoveOptions moveOptions = turnOptions.moveTree.findState(move.stateId);
        G game2 = getGame();
        DicePair dice = game2.diceState.startDice;
        game2.diceState.setStartDice(dice.withFaces(moveOptions.face1, moveOptions.face2));
        this.selectedMoves.add(moveOptions);
        MoveTurn state2 = new MoveTurn(turnOptions.moveTree, move.stateId, true, getGame().diceState.startDice, turnOptions.turnTime);
        if (state2.noPendingMoves) {
            getAutoDoneTimer().start(5000L, new ConfirmRef(this));
        }
        setState(GameState.MOVE, state2);
    }

    /**
     * Takes the dice, valid only from PRE_ROLL (otherwise IllegalArgumentException). The phase
     * becomes PLAYING while the current options are kept unchanged.
     */
    public final void confirmRoll() {
        boolean z = true;
        if (this.state != GameState.PRE_ROLL) {
            z = false;
        }
        if (!z) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        CommandBus commandBus = this.commandBus;
        if (commandBus != null) {
            commandBus.sendPacket(new TakeRequest(getGame().playId));
            setState(GameState.PLAYING, this.stateOptions);
        } else {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("commandBus");
            throw null;
        }
    }

    public final TurnState getTurnState() {
        return this.stateOptions;
    }

    /** The auto-roll turns left (pendingTimedTurns). */
    public final int getRollsLeft() {
        return this.pendingTimedTurns;
    }

    /** As confirm. */
    public final void confirmMove() {
        confirm();
    }

    /** As getGame. */
    public final G currentRound() {
        return getGame();
    }

    /** As playCheckerMove. */
    public final void applyMove(MoveTurn turnOptions, CheckerMove move) {
        playCheckerMove(turnOptions, move);
    }
}
