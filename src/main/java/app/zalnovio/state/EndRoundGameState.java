/*
 * Game state fixed to the END_ROUND phase, adding whether the match is won, a text to show and how
 * the round was won. The common fields go to GameState as passed. The null checks run after that
 * call, and a null mode, player, checker array, doubling state, text or result makes the
 * constructor throw.
 */
package app.zalnovio.state;

import kotlin.jvm.internal.Intrinsics;

public final class EndRoundGameState extends GameState {

    public final boolean isMatchWon;
    public final String endRoundText;
    /**
     * NORMAL, GAMMON or ZALNOVIO, decoded by ordinal in readGameResult from 0, 1 or 2.
     */
    public final GameResult result;

    public EndRoundGameState(int roundNumber, GameMode mode, boolean crawford, boolean jacoby, PlayerState whitePlayerState, PlayerState blackPlayerState, StackState[] state, int whiteScore, int blackScore, int matchLength, int pipCount, DoublingState doublingState, boolean isMatchWon, String endRoundText, GameResult result) {
        super(roundNumber, mode, crawford, jacoby, whitePlayerState, blackPlayerState, state, whiteScore, blackScore, matchLength, pipCount, doublingState, GamePhase.END_ROUND, null);

        Intrinsics.checkNotNullParameter(mode, "mode");
        Intrinsics.checkNotNullParameter(whitePlayerState, "whitePlayerState");
        Intrinsics.checkNotNullParameter(blackPlayerState, "blackPlayerState");
        Intrinsics.checkNotNullParameter(state, "checkers");
        Intrinsics.checkNotNullParameter(doublingState, "doublingState");
        Intrinsics.checkNotNullParameter(endRoundText, "endRoundText");
        Intrinsics.checkNotNullParameter(result, "result");

        this.isMatchWon = isMatchWon;
        this.endRoundText = endRoundText;
        this.result = result;
    }
}
