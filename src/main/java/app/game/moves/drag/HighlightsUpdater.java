/*
 * Sets highlight states on board stacks held in a SparseArray keyed by board index.
 * highlightTurnOptions marks the stacks a turn can move from, and highlightDropZones marks where a
 * checker may land. setDropTarget promotes one of those CAN_DROP stacks to DROPZONE, and
 * highlightedStack records that single promoted stack. Both bulk methods reset highlightedStack to
 * null because they rewrite every stack's state.
 */
package app.game.moves.drag;

import android.util.SparseArray;

import androidx.core.util.SparseArrayKt;

import app.game.animation.CheckerStackView;
import game.session.MoveTurn;
import game.session.TurnState;
import com.fenbeza.zalnovio.main.game.views.KickedCheckerStack;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.SequencesKt;

import java.util.Set;

/**
 * Updates the highlights of the checker stacks.
 */
public final class HighlightsUpdater {
    public CheckerStackView highlightedStack;
    public final SparseArray<CheckerStackView> stacks;

    public HighlightsUpdater(SparseArray<CheckerStackView> stacks) {
        this.stacks = stacks;
    }
    
    public final void setDropTarget(CheckerStackView stack) {
        // Re-targeting the same stack, including null to null, changes nothing.
        if (Intrinsics.areEqual(stack, this.highlightedStack)) {
            return;
        }

        CheckerStackView.Highlight canDrop = CheckerStackView.Highlight.CAN_DROP;
        // The previous target falls back to CAN_DROP, the state it had when it was promoted.
        if (this.highlightedStack != null) {
            this.highlightedStack.setHighlight(canDrop);
        }

        // Only a highlightable, non-kicked stack already marked CAN_DROP can become the target;
        // any other stack, or null, leaves no target.
        if (stack != null && stack.isHighlightable() && !(stack instanceof KickedCheckerStack) && stack.getHighlight() == canDrop) {
            stack.setHighlight(CheckerStackView.Highlight.DROPZONE);
            this.highlightedStack = stack;
        } else {
            this.highlightedStack = null;
        }
    }

    public final void highlightDropZones(Set<Integer> dropIndexes) {
        SparseArray<CheckerStackView> stacks = this.stacks;

        int i = 0;
        for (int size = stacks.size(); i < size; i++) {
            int key = stacks.keyAt(i);
            // Example: with dropIndexes {3, 7}, stacks 3 and 7 get CAN_DROP and every other stack
            // gets NONE.
            stacks.valueAt(i).setHighlight(dropIndexes.contains(key) ? CheckerStackView.Highlight.CAN_DROP : CheckerStackView.Highlight.NONE);
        }

        this.highlightedStack = null;
    }

    public final void highlightTurnOptions(TurnState turnOptions) {
        // Any other TurnState leaves stack highlights untouched but still drops the target.
        if (turnOptions instanceof MoveTurn) {
            SparseArray<CheckerStackView> stacks = this.stacks;

            int i = 0;
            for (int size = stacks.size(); i < size; ++i) {
                int index = stacks.keyAt(i);
                CheckerStackView stack = stacks.valueAt(i);

                // Stacks that have a pending move can be moved from
                if (SequencesKt.contains(SequencesKt.asSequence(SparseArrayKt.keyIterator(((MoveTurn) turnOptions).pendingMoves)), index)) {
                    stack.setHighlight(CheckerStackView.Highlight.CAN_MOVE);
                } else {
                    stack.setHighlight(CheckerStackView.Highlight.NONE);
                }
            }
        }

        this.highlightedStack = null;
    }
}
