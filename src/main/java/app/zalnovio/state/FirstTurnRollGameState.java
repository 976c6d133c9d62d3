/*
 * Game state fixed to the FIRST_TURN_ROLL phase, keeping each side's opening die beside the common
 * fields. Those fields go to GameState as passed, and a null mode, player, checker array or
 * doubling state then makes the constructor throw.
 */
package app.zalnovio.state;

import kotlin.jvm.internal.Intrinsics;

public final class FirstTurnRollGameState extends GameState {

    /**
     * White's die; blackRoll holds black's.
     */
    public final int whiteRoll;
    public final int blackRoll;

    public FirstTurnRollGameState(int roundNumber, GameMode mode, boolean crawford, boolean jacoby, PlayerState whitePlayerState, PlayerState blackPlayerState, StackState[] state, int whiteScore, int blackScore, int matchLength, int pipCount, DoublingState doublingState, int whiteRoll, int blackRoll) {
        super(roundNumber, mode, crawford, jacoby, whitePlayerState, blackPlayerState, state, whiteScore, blackScore, matchLength, pipCount, doublingState, GamePhase.FIRST_TURN_ROLL, null);

        Intrinsics.checkNotNullParameter(mode, "mode");
        Intrinsics.checkNotNullParameter(whitePlayerState, "whitePlayerState");
        Intrinsics.checkNotNullParameter(blackPlayerState, "blackPlayerState");
        Intrinsics.checkNotNullParameter(state, "checkers");
        Intrinsics.checkNotNullParameter(doublingState, "doublingState");

        this.whiteRoll = whiteRoll;
        this.blackRoll = blackRoll;
    }
}
