package app.zalnovio.state;

import a0.r.c.j;

/**
 * State while a rematch is pending, so phase is always REMATCH. resultText and both answers go
 * through j.e alongside the base fields.
 */
public final class RematchGameState extends GameState {

    public final int rematchScore;

    public RematchGameState(int roundNumber, GameMode mode, boolean crawford, boolean jacoby, PlayerState whitePlayerState, PlayerState blackPlayerState, StackState[] state, int whiteScore, int blackScore, int matchLength, int pipCount, DoublingState doublingState, String resultText, long deadline, int rematchRound, int rematchScore, Answer whiteAnswer, Answer blackAnswer) {
        super(roundNumber, mode, crawford, jacoby, whitePlayerState, blackPlayerState, state, whiteScore, blackScore, matchLength, pipCount, doublingState, GamePhase.REMATCH, null);

        j.e(mode, "mode");
        j.e(whitePlayerState, "whitePlayerState");
        j.e(blackPlayerState, "blackPlayerState");
        j.e(state, "checkers");
        j.e(doublingState, "doublingState");
        j.e(resultText, "resultText");
        j.e(whiteAnswer, "whiteAnswer");
        j.e(blackAnswer, "blackAnswer");

        this.rematchScore = rematchScore;
        System.currentTimeMillis();
    }
}
