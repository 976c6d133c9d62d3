/*
 * Round that tracks each side's off-board count and sums stacks into per-colour totals. The
 * constructor copies the board's whiteScore and blackScore into playerScore and opponentScore. It
 * also builds a MoveApplier over the same board state; getRoundState returns it and refresh
 * initialises it with this round. checkScores is the final step of GameRound.updateScores.
 */
package game.session;

import android.content.Context;

import app.zalnovio.state.BoardStateUpdate;
import app.zalnovio.state.StackState;
import app.game.move.GameController;
import app.game.move.MoveApplier;
import app.ui.Observable;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class DiceRound extends GameRound {
    public final MoveApplier rollState;
    public int playerScore;
    public int opponentScore;

    /**
     * A second observer list typed for DiceRoundListener, kept apart from the base listeners;
     * getZalnovioListeners hands out this same instance.
     */
    public final Observable<DiceRoundListener> listeners2 = new Observable<DiceRoundListener>(null, 1);

    public DiceRound(Context context, BoardStateUpdate playInfo) {
        super(context, playInfo);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(playInfo, "playInfo");
        // The field starts at 0, so this always ends up equal to boardState.whiteScore (white bar).
        this.playerScore = this.playerScore != playInfo.boardState.whiteScore ? playInfo.boardState.whiteScore : this.playerScore;
        // opponentScore starts at 0, so this sets it to boardState.blackScore (black bar).
        int i = this.opponentScore + playInfo.boardState.blackScore;
        this.opponentScore = i;
        this.rollState = new MoveApplier(playInfo.boardState);
    }

    @Override
    public int getMaxScoreValue() {
        StackState[] stacks = this.stackPlacer.stacks;
        Collection<Integer> vals = new ArrayList<>(stacks.length);
        int index = 0;
        for (StackState stack : stacks) {
            int i = index + 1;
            // index is the 0-based slot, so a black stack on point p adds (25 - p) times its
            // count; e.g. 2 black checkers at slot 0 add 24 * 2 = 48, and white stacks add 0.
            vals.add(Integer.valueOf(stack.type.isWhite() ? 0 : (24 - index) * stack.count));
            index = i;
        }
        int maxX = CollectionsKt.sumOfInt(vals);
        // Each checker in opponentScore adds 25, so a sum of 48 with one such checker gives 73.
        return maxX + (this.opponentScore * 25);
    }

    @Override
    public GameController getRoundState() {
        return this.rollState;
    }

    @Override
    public int getMinScoreValue() {
        StackState[] stacks = this.stackPlacer.stacks;
        Collection<Integer> destination = new ArrayList<>(stacks.length);
        int index = 0;
        for (StackState s : stacks) {
            index++;
            // index is incremented before use, which makes it the 1-based point; 3 white checkers
            // on point 6 add 18, and each playerScore checker adds 25 below.
            destination.add(Integer.valueOf(s.type.isWhite() ? s.count * index : 0));
        }
        int minX = CollectionsKt.sumOfInt(destination);
        return minX + (this.playerScore * 25);
    }

    @Override
    public void refresh() {
        rollState.init(this, context);
    }

    @Override
    public void checkScores(int whiteCount, int blackCount) {
        // Each colour must total exactly 15: 13 on the board, 1 in playerScore and 1 in whiteScore
        // pass, while any other sum throws with the three parts joined by commas.
        int totalPlayer = whiteCount + playerScore + whiteScore;
        int totalOpponent = blackCount + opponentScore + blackScore;

        // The counts are range-checked first, so an out-of-range value throws with only that
        // number before any total is compared.
        boolean playerValid = playerScore >= 0 && playerScore <= 15;
        if (!playerValid) {
            throw new IllegalStateException(String.valueOf(playerScore));
        }

        boolean opponentValid = opponentScore >= 0 && opponentScore <= 15;
        if (!opponentValid) {
            throw new IllegalStateException(String.valueOf(opponentScore));
        }

        boolean playerCheck = totalPlayer == 15;
        if (!playerCheck) {
            throw new IllegalStateException(whiteCount + "," + playerScore + "," + whiteScore);
        }

        boolean opponentCheck = totalOpponent == 15;
        if (!opponentCheck) {
            throw new IllegalStateException(blackCount + "," + opponentScore + "," + blackScore);
        }
    }


    public final Observable<DiceRoundListener> getZalnovioListeners() {
        return this.listeners2;
    }
}
