/*
 * Board snapshot common to every game phase, immutable apart from the checker array. Each subclass
 * passes its own fixed phase here. The subclasses check their arguments for null only after this
 * constructor has run, so this base does no checks of its own and stores whatever it is given.
 */
package app.zalnovio.state;

public abstract class GameState {

    public final int roundNumber;
    public final GameMode mode;
    public final boolean crawford;
    public final boolean jacoby;
    public final PlayerState whitePlayer;
    public final PlayerState blackPlayer;
    public final StackState[] checkers;
    public final int whiteScore;
    public final int blackScore;
    public final int matchLength;
    public final int pipCount;
    public final DoublingState doublingState;
    public final GamePhase phase;

    public GameState(int round, GameMode mode, boolean crawford, boolean jacoby, PlayerState whitePlayer, PlayerState blackPlayer, StackState[] state, int whiteScore, int blackScore, int matchLength, int pipCount, DoublingState doublingState, GamePhase phase, kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
        this.roundNumber = round;
        this.mode = mode;
        this.crawford = crawford;
        this.jacoby = jacoby;
        this.whitePlayer = whitePlayer;
        this.blackPlayer = blackPlayer;
        // Stored by reference, not copied, so changes to the caller's array show here.
        this.checkers = state;
        this.whiteScore = whiteScore;
        this.blackScore = blackScore;
        this.matchLength = matchLength;
        this.pipCount = pipCount;
        this.doublingState = doublingState;
        this.phase = phase;
    }
}
