/*
 * Round for an online game. It builds a GameMoveHandler from the update's board state, returns it
 * as the round state and re-initialises it on refresh. The two score methods weight each stack's
 * count by its point position: one counts white stacks and the other counts the rest. checkScores
 * demands that each side's score plus its change comes to exactly 15.
 */
package game.session;

import android.content.Context;

import app.zalnovio.state.BoardStateUpdate;
import app.zalnovio.state.StackState;
import app.game.move.GameController;
import app.game.move.GameMoveHandler;

import java.util.ArrayList;
import java.util.Collection;

public final class OnlineMatch extends GameRound {
    public final GameMoveHandler tracker;

    public OnlineMatch(Context context, BoardStateUpdate playInfo) {
        super(context, playInfo);
        this.tracker = new GameMoveHandler(playInfo.boardState);
    }

    @Override // game.session.GameRound
    public GameController getRoundState() {
        return this.tracker;
    }

    @Override // game.session.GameRound
    public int getMaxScoreValue() {
        // Example: a non-white stack of 2 at position 0 is weighted 13 and adds 26; one at
        // position 12 is weighted 1 and adds its count once.
        StackState[] stacks = this.stackPlacer.stacks;
        Collection arrayList = new ArrayList(stacks.length);
        int index = 0;
        for (StackState stackState : stacks) {
            int next = index + 1;
            int value = 0;
            if (!stackState.type.isWhite()) {
                // Mirror the point index for the other side.
                if (index < 0 || 11 < index) {
                    // Positions 12 to 23 map to 1 to 12, and positions 0 to 11 map to 13 to 24.
                    index -= 11;
                } else {
                    index += 13;
                }
                value = stackState.count * index;
            }
            arrayList.add(Integer.valueOf(value));
            // index was changed above, so the saved next position is restored before the following
            // stack.
            index = next;
        }
        return kotlin.collections.CollectionsKt.sumOfInt(arrayList);
    }

    @Override // game.session.GameRound
    public int getMinScoreValue() {
        StackState[] stacks = this.stackPlacer.stacks;
        Collection arrayList = new ArrayList(stacks.length);
        int index = 0;
        for (StackState stackState : stacks) {
            // Counted from 1, so a white stack of 3 in the first place adds 3 and one in the fifth
            // place adds 15.
            index++;
            arrayList.add(Integer.valueOf(stackState.type.isWhite() ? stackState.count * index : 0));
        }
        return kotlin.collections.CollectionsKt.sumOfInt(arrayList);
    }

    @Override // game.session.GameRound
    public void refresh() {
        this.tracker.init(this, this.context);
    }

    @Override // game.session.GameRound
    public void checkScores(int scoreDiffWhite, int scoreDiffBlack) {
        int targetPoints = 15;
        // Example: with whiteScore 12, a change of 3 passes, while a change of 2 throws with the
        // message "2, 12".
        if (!(this.whiteScore + scoreDiffWhite == targetPoints)) {
            throw new IllegalStateException((scoreDiffWhite + ", " + this.whiteScore).toString());
        } else if (!(this.blackScore + scoreDiffBlack == targetPoints)) {
            // The black side is checked only after the white side passes.
            throw new IllegalStateException((scoreDiffBlack + ", " + this.blackScore).toString());
        }
    }

    @Override // java.lang.Object
    public String toString() {
        return super.toString();
    }
}
