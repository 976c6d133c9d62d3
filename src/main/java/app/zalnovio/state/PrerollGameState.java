/*
 * Game state fixed to the PREROUND phase, adding nothing to GameState. The constructor passes the
 * common fields up first, then throws if the mode, either player, the checker array or the
 * doubling state is null.
 */
package app.zalnovio.state;

import kotlin.jvm.internal.Intrinsics;

public final class PrerollGameState extends GameState {

    public PrerollGameState(int roundNumber, GameMode mode, boolean crawford, boolean jacoby, PlayerState whitePlayerState, PlayerState blackPlayerState, StackState[] state, int whiteScore, int blackScore, int matchLength, int pipCount, DoublingState doublingState) {
        super(roundNumber, mode, crawford, jacoby, whitePlayerState, blackPlayerState, state, whiteScore, blackScore, matchLength, pipCount, doublingState, GamePhase.PREROUND, null);

        Intrinsics.checkNotNullParameter(mode, "mode");
        Intrinsics.checkNotNullParameter(whitePlayerState, "whitePlayerState");
        Intrinsics.checkNotNullParameter(blackPlayerState, "blackPlayerState");
        Intrinsics.checkNotNullParameter(state, "checkers");
        Intrinsics.checkNotNullParameter(doublingState, "doublingState");
    }
}
