/*
 * Game state fixed to the REMATCH phase, adding a rematch score to the common snapshot. The common
 * fields go to GameState as passed. A null mode, player, checker array, doubling state, result
 * text or either answer then makes the constructor throw.
 */
package app.zalnovio.state;

import kotlin.jvm.internal.Intrinsics;

public final class RematchGameState extends GameState {

    /**
     * Stored as given, with no range check.
     */
    public final int rematchScore;

    public RematchGameState(int roundNumber, GameMode mode, boolean crawford, boolean jacoby, PlayerState whitePlayerState, PlayerState blackPlayerState, StackState[] state, int whiteScore, int blackScore, int matchLength, int pipCount, DoublingState doublingState, String resultText, long deadline, int rematchRound, int rematchScore, Answer whiteAnswer, Answer blackAnswer) {
        super(roundNumber, mode, crawford, jacoby, whitePlayerState, blackPlayerState, state, whiteScore, blackScore, matchLength, pipCount, doublingState, GamePhase.REMATCH, null);

        Intrinsics.checkNotNullParameter(mode, "mode");
        Intrinsics.checkNotNullParameter(whitePlayerState, "whitePlayerState");
        Intrinsics.checkNotNullParameter(blackPlayerState, "blackPlayerState");
        Intrinsics.checkNotNullParameter(state, "checkers");
        Intrinsics.checkNotNullParameter(doublingState, "doublingState");
        Intrinsics.checkNotNullParameter(resultText, "resultText");
        // Answers are EMPTY, YES or NO, decoded by readAnswer.
        Intrinsics.checkNotNullParameter(whiteAnswer, "whiteAnswer");
        Intrinsics.checkNotNullParameter(blackAnswer, "blackAnswer");

        this.rematchScore = rematchScore;
        System.currentTimeMillis();
    }
}
