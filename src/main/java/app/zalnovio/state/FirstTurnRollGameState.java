package app.zalnovio.state;

import a0.r.c.j;

/**
 * Opening-roll phase, so phase is always FIRST_TURN_ROLL. whiteRoll and blackRoll are stored as
 * given, with no range check here.
 */
public final class FirstTurnRollGameState extends GameState {

    public final int whiteRoll;
    public final int blackRoll;

    public FirstTurnRollGameState(int roundNumber, GameMode mode, boolean crawford, boolean jacoby, PlayerState whitePlayerState, PlayerState blackPlayerState, StackState[] state, int whiteScore, int blackScore, int matchLength, int pipCount, DoublingState doublingState, int whiteRoll, int blackRoll) {
        super(roundNumber, mode, crawford, jacoby, whitePlayerState, blackPlayerState, state, whiteScore, blackScore, matchLength, pipCount, doublingState, GamePhase.FIRST_TURN_ROLL, null);

        j.e(mode, "mode");
        j.e(whitePlayerState, "whitePlayerState");
        j.e(blackPlayerState, "blackPlayerState");
        j.e(state, "checkers");
        j.e(doublingState, "doublingState");

        this.whiteRoll = whiteRoll;
        this.blackRoll = blackRoll;
    }
}
