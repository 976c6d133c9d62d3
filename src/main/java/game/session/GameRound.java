/*
 * Base for a round built from a BoardStateUpdate. It copies the board's phase, round number, mode,
 * doubling state and counts into fields, and picks which player sits on top and which on the
 * bottom. It also wraps the board's checker array in a DiceStackUpdater. Subclasses supply the
 * controller, the two side totals and the final count check. refresh runs updateScores, which
 * range-checks the counts, sums the checkers by colour and passes those sums to checkScores.
 */
package game.session;

import android.content.Context;

import app.zalnovio.state.BoardStateUpdate;
import app.zalnovio.state.Color2;
import app.zalnovio.state.DoublingState;
import app.zalnovio.state.GameMode;
import app.zalnovio.state.GamePhase;
import app.zalnovio.state.PlayingGameState;
import app.zalnovio.state.StackState;
import app.game.move.GameController;
import app.ui.Observable;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * <p>
 * Состояние игрового раунда: фаза, счёт, положение шашек и кубики.
 * </p>
 * */
public abstract class GameRound {
    /**
     * Kept for subclasses; DiceRound hands it to its controller in refresh.
     */
    public final Context context;

    public final long playId;

    /**
     * In this class only setPhase dispatches to these listeners.
     */
    public final Observable<GameRoundListener> listeners;
    public GamePhase phase;

    public int turnNumber;
    /**
     * turnTime and mode refer to the same GameMode taken from the board.
     */
    public final GameMode turnTime;
    public final DiceStatePair diceState;
    public int whiteScore;
    public int blackScore;
    public String statusText;
    public int rollsLeft;
    public DoublingState doubleCube;
    /**
     * Starts with the shared two-entry array of ORIGIN positions for both current and pending
     * stacks.
     */
    public final StackHolder stacksHolder;
    /** The watcher flag. */
    public final boolean spectating;
    /** The game mode (turnTime). */
    public final GameMode mode;
    public final MatchSnapshot bottomPlayer;
    public final MatchSnapshot topPlayer;
    public final DiceStackUpdater stackPlacer;

    public GameRound(Context context, BoardStateUpdate playInfo) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(playInfo, "playInfo");
        this.context = context;
        // The update's timestamp serves as this round's playId.
        this.playId = playInfo.timestamp;
        this.listeners = new Observable<GameRoundListener>(null, 1);
        // Each compare-then-assign line in this constructor leaves the field equal to the board
        // value, whatever the field held before.
        this.turnNumber = this.turnNumber != playInfo.boardState.roundNumber ? playInfo.boardState.roundNumber : this.turnNumber;
        this.turnTime = playInfo.boardState.mode;
        this.mode = this.turnTime;
        // jacoby swaps the sides: when it is set, topPlayer follows blackPlayer and
        // bottomPlayer follows whitePlayer.
        MatchSnapshot topPlayer = new MatchSnapshot(playInfo.boardState.jacoby ? playInfo.boardState.blackPlayer : playInfo.boardState.whitePlayer);
        this.topPlayer = topPlayer;
        // spectating is the inverse of the board's crawford flag.
        this.spectating = !playInfo.boardState.crawford;
        MatchSnapshot bottomPlayer = new MatchSnapshot(playInfo.boardState.jacoby ? playInfo.boardState.whitePlayer : playInfo.boardState.blackPlayer);
        this.bottomPlayer = bottomPlayer;
        // The array is passed on without copying, so applyMove edits the board state's own
        // checkers.
        StackState[] stacks = playInfo.boardState.checkers;
        this.stackPlacer = new DiceStackUpdater(stacks);
        this.diceState = new DiceStatePair(playInfo.boardState);
        this.stacksHolder = new StackHolder();
        this.doubleCube = this.doubleCube != playInfo.boardState.doublingState ? playInfo.boardState.doublingState : this.doubleCube;
        this.phase = phase != playInfo.boardState.phase ? playInfo.boardState.phase : phase;
        // whiteScore comes from matchLength and blackScore from pipCount; updateScores later
        // requires both to be within 0..15 and throws otherwise.
        this.whiteScore = whiteScore != playInfo.boardState.matchLength ? playInfo.boardState.matchLength : whiteScore;
        this.blackScore = blackScore != playInfo.boardState.pipCount ? playInfo.boardState.pipCount : blackScore;
        // Status text starts empty rather than null.
        this.statusText = "";

        // Only in the playing phase is one side marked active: bottom when isDoubled equals
        // jacoby, top otherwise, so the two flags are always opposite.
        if (playInfo.boardState.phase == GamePhase.PLAYING && playInfo.boardState instanceof PlayingGameState) {
            bottomPlayer.active = ((PlayingGameState) playInfo.boardState).isDoubled == playInfo.boardState.jacoby;
            topPlayer.active = !(((PlayingGameState) playInfo.boardState).isDoubled == playInfo.boardState.jacoby);
        }
    }

    /**
     * DiceRound overrides this without calling super, so on that subclass refresh does not run
     * updateScores.
     */
    public void refresh() {
        updateScores();
    }

    public final void setPhase(GamePhase value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // Assigning the current phase again sends no event.
        if (this.phase != value) {
            this.phase = value;
            // Each listener gets the round and the phase just stored; the function returns Unit as
            // Kotlin's Function1 requires.
            this.listeners.dispatch(new Function1<GameRoundListener, Unit>() {
                @Override
                public Unit invoke(GameRoundListener listener) {
                    Intrinsics.checkNotNullParameter(listener, "$receiver");
                    listener.onPhaseChanged(GameRound.this, GameRound.this.phase);
                    return Unit.INSTANCE;
                }
            });
        }
    }

    /**
     * The stored counts are checked first, then the board's checkers are summed by colour and
     * range-checked, and checkScores runs last; e.g. 16 white checkers on the board throw with
     * "16".
     */
    public final void updateScores() {
        // Check state
        boolean valid = this.whiteScore >= 0 && this.whiteScore <= 15;
        if (!valid) {
            throw new IllegalStateException(String.valueOf(whiteScore));
        }
        valid = this.blackScore >= 0 && this.blackScore <= 15;
        if (!valid) {
            throw new IllegalStateException(String.valueOf(blackScore));
        }

        // Only stacks typed WHITE or BLACK are counted, so a stack of any other type adds to
        // neither sum.
        StackState[] whiteStacks = this.stackPlacer.stacks;
        ArrayList<StackState> whiteList = new ArrayList<>();
        for (StackState stackState : whiteStacks) {
            if (stackState.type == Color2.WHITE) {
                whiteList.add(stackState);
            }
        }
        int whiteCount = 0;
        for (StackState stackState : whiteList) {
            whiteCount += stackState.count;
        }

        StackState[] blackStacks = this.stackPlacer.stacks;
        ArrayList<StackState> blackList = new ArrayList<>();
        for (StackState stackState : blackStacks) {
            if (stackState.type == Color2.BLACK) {
                blackList.add(stackState);
            }
        }
        int blackCount = 0;
        for (StackState stackState : blackList) {
            blackCount += stackState.count;
        }

        valid = whiteCount >= 0 && whiteCount <= 15;
        if (!valid) {
            throw new IllegalStateException(String.valueOf(whiteCount));
        }
        valid = blackCount >= 0 && blackCount <= 15;
        if (!valid) {
            throw new IllegalStateException(String.valueOf(blackCount));
        }
        checkScores(whiteCount, blackCount);
    }

    /**
     * Предоставляет информацию по игровому процессу
     * */
    public abstract GameController getRoundState();

    /**
     * Возвращает сумму пунктов белых шашек
     * */
    public abstract int getMinScoreValue();

    /**
     * Возвращает сумму пунктов чёрных шашек
     * */
    public abstract int getMaxScoreValue();

    /**
     * Проверяет число шашек каждого цвета на доске
     * */
    public abstract void checkScores(int whiteCount, int blackCount);

    /** The local player: bottomPlayer holds the bottom (local) player. */
    public final MatchSnapshot getMe() {
        return this.bottomPlayer;
    }

    /** The opponent: topPlayer holds the top player. */
    public final MatchSnapshot getOpponent() {
        return this.topPlayer;
    }

    public final int getScoreWhite() {
        return this.whiteScore;
    }

    public final int getScoreBlack() {
        return this.blackScore;
    }

    public final DoublingState getCubeDoubling() {
        return this.doubleCube;
    }

    /**
     * Returns the same field as getCubeDoubling.
     */
    public final DoublingState getDoubling() {
        return this.doubleCube;
    }
}
