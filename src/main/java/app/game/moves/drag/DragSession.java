/*
 * Holds the state of one checker drag. It keeps what was picked up and where it may go (DragInfo),
 * the temp-layer index of the lifted copy, and the anchor point of the first move. A liftedIndex
 * of -1 means nothing is lifted. reset clears all three, and cancel first animates a lifted
 * checker back. Queued animations go through the board's own CheckerMoveController and
 * TempCheckerLayer.
 */
package app.game.moves.drag;

import android.graphics.Point;
import android.graphics.Rect;

import com.fenbeza.zalnovio.main.game.views.CheckerView;

import app.game.animation.CheckerStackView;
import app.game.animation.GameBoardView;
import app.game.move.GameController;

import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class DragSession {
    public DragInfo info;
    public int liftedIndex;
    /**
     * This is the anchor from the first move event after a touch down, and later events are
     * measured against it to decide when a drag begins.
     */
    public Point lastPoint;
    public final HighlightsUpdater highlightsUpdater;
    public final CheckerMoveController moveController;
    public final TempCheckerLayer tempCheckersHandler;

    public static final class DragInfo {
        public final Rect bounds;
        public final CheckerView checker;
        public final Set<Integer> dropIndexes;
        public final int fromIndex;
        public final CheckerStackView fromStack;

        public DragInfo(CheckerStackView stack, int fromIndex, CheckerView checker, Set<Integer> dropIndexes) {
            Intrinsics.checkNotNullParameter(stack, "stack");
            Intrinsics.checkNotNullParameter(checker, "checker");
            Intrinsics.checkNotNullParameter(dropIndexes, "dropIndexes");
            this.fromStack = stack;
            this.fromIndex = fromIndex;
            this.checker = checker;
            this.dropIndexes = dropIndexes;
            this.bounds = new Rect();
            // The bounds are captured once, at touch down, in global coordinates. Their width
            // later sets the drag threshold and the centring offset.
            checker.getGlobalVisibleRect(this.bounds);
        }

        @Override
        public String toString() {
            return super.toString();
        }
    }

    public DragSession(GameBoardView boardView, HighlightsUpdater highlighter) {
        Intrinsics.checkNotNullParameter(boardView, "boardView");
        Intrinsics.checkNotNullParameter(highlighter, "highlightsUpdater");
        this.highlightsUpdater = highlighter;
        this.moveController = boardView.getCheckerMoveController();
        this.tempCheckersHandler = boardView.getTempCheckersHandler();
        this.liftedIndex = -1;
    }

    public final void cancel(GameController<?> turnsHandler) {
        Intrinsics.checkNotNullParameter(turnsHandler, "turnsHandler");
        DragInfo dragInfo = this.info;
        // This acts only when a DragInfo exists and a checker was actually lifted; a cancelled tap
        // just resets.
        if (dragInfo != null && (!isLifted() ? null : dragInfo) != null) {
            // put the lifted checker back on the stack it came from
            this.moveController.enqueueMove(this.liftedIndex, dragInfo.fromStack, null);
            this.highlightsUpdater.highlightTurnOptions(turnsHandler.stateOptions);
        }
        // This runs in every case, so cancel always ends the session.
        reset();
    }

    public final boolean isLifted() {
        return this.liftedIndex != -1;
    }

    public final void reset() {
        this.liftedIndex = -1;
        this.info = null;
        this.lastPoint = null;
    }
}
