/*
 * Game state fixed to the PLAYING phase. Beside the common fields it carries the cube flags, the
 * dice with their move tree, a turn flag and the turn clock. The common fields go to GameState as
 * passed. A null mode, player, checker array, doubling state or turn time makes the constructor
 * throw, but diceAndMoves is not checked here.
 */
package app.zalnovio.state;

import kotlin.jvm.internal.Intrinsics;

public final class PlayingGameState extends GameState {

    public final boolean isDoubled;
    public final boolean isRedoubled;
    public final boolean isBeaver;
    public final boolean isCube;
    public final TurnMoveState diceAndMoves;
    public final boolean isPlayerTurn;
    /**
     * When built by readTurnTime, the start and end are device-clock instants, not server times.
     */
    public final TurnTime turnTime;

    public PlayingGameState(int roundNumber, GameMode mode, boolean crawford, boolean jacoby, PlayerState whitePlayerState, PlayerState blackPlayerState, StackState[] state, int whiteScore, int blackScore, int matchLength, int pipCount, DoublingState doublingState, boolean isDoubled, boolean isRedoubled, boolean isBeaver, boolean isCube, TurnMoveState diceAndMoves, boolean isPlayerTurn, TurnTime turnTime) {
        super(roundNumber, mode, crawford, jacoby, whitePlayerState, blackPlayerState, state, whiteScore, blackScore, matchLength, pipCount, doublingState, GamePhase.PLAYING, null);

        Intrinsics.checkNotNullParameter(mode, "mode");
        Intrinsics.checkNotNullParameter(whitePlayerState, "whitePlayerState");
        Intrinsics.checkNotNullParameter(blackPlayerState, "blackPlayerState");
        Intrinsics.checkNotNullParameter(state, "checkers");
        Intrinsics.checkNotNullParameter(doublingState, "doublingState");
        Intrinsics.checkNotNullParameter(turnTime, "turnTime");

        this.isDoubled = isDoubled;
        this.isRedoubled = isRedoubled;
        this.isBeaver = isBeaver;
        this.isCube = isCube;
        this.diceAndMoves = diceAndMoves;
        this.isPlayerTurn = isPlayerTurn;
        this.turnTime = turnTime;
    }
}
