/*
 * Maps touch gestures on the board to dragging checkers between stacks. The constructor indexes
 * the board's stacks by point in a SparseArray that HighlightsUpdater and GestureListener share.
 * On down, the listener finds the touched stack, stores a DragInfo with the legal drop points in
 * the shared DragSession and schedules a long-press highlight. On move, once the drag begins, it
 * lifts the checker into the temporary layer and makes it follow the finger. On up, it queues the
 * move to a legal drop stack or puts the checker back.
 */
package app.game.moves.drag;

import android.graphics.Point;
import android.util.SparseArray;
import android.view.MotionEvent;

import androidx.core.util.SparseArrayKt;

import com.fenbeza.zalnovio.main.game.views.CheckerView;
import com.fenbeza.zalnovio.main.game.views.HighlightedCheckerStack;
import com.fenbeza.zalnovio.main.game.views.SensorView;

import app.game.animation.CheckerStackView;
import app.game.animation.GameBoardView;
import app.game.move.GameController;
import kotlin.sequences.SequencesKt;
import app.graphics.ViewExtensionsKt;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public class DragController {
    public final GameBoardView boardView;
    /**
     * This gates every GestureListener handler. While it is false, each handler returns false and
     * leaves the session untouched.
     */
    public boolean dragging;
    public final HighlightManager dragMoves;
    public final HighlightsUpdater highlighter;
    /**
     * Keys are point numbers, and subclasses may add stacks under further keys.
     */
    public final SparseArray<CheckerStackView> stacks;

    public final class GestureListener implements SensorView.SensorListener {
        public final List<CheckerStackView> stackList;
        public final GameController<?> turnsHandler;

        public GestureListener(GameController<?> turnsHandler) {
            Intrinsics.checkNotNullParameter(turnsHandler, "turnsHandler");
            this.turnsHandler = turnsHandler;
            // This is a snapshot taken when the listener is built, so stacks put into the array
            // later are not hit-tested by this listener.
            this.stackList = SequencesKt.toList(SequencesKt.asSequence(SparseArrayKt.valueIterator(DragController.this.stacks)));
        }

        @Override
        public boolean onDown(MotionEvent e) {
            CheckerStackView checkerStackView;
            Intrinsics.checkNotNullParameter(e, "e");
            if (!DragController.this.dragging) {
                return false;
            }
            Point p = ViewExtensionsKt.getTouchPoint(e);
            // The first stack in list order whose bounds contain the point wins. If no stack
            // matches, the touch is ignored but still consumed.
            Iterator<CheckerStackView> it = this.stackList.iterator();
            while (true) {
                if (!it.hasNext()) {
                    checkerStackView = null;
                    break;
                }
                CheckerStackView next = it.next();
                if (ViewExtensionsKt.containsPoint(next, p)) {
                    checkerStackView = next;
                    break;
                }
            }
            if (checkerStackView != null) {
                // The point number comes from a reverse lookup: first the value's index, then the
                // key at that index.
                int index = DragController.this.stacks.keyAt(DragController.this.stacks.indexOfValue(checkerStackView));
                HighlightManager dragMoves = DragController.this.dragMoves;
                GameController<?> turnsHandler = this.turnsHandler;
                Intrinsics.checkNotNullParameter(turnsHandler, "turnsHandler");
                Intrinsics.checkNotNullParameter(checkerStackView, "stack");
                // Only a movable highlighted stack holding at least one checker starts a drag. The
                // top checker and the drop points for this point are captured now.
                if (checkerStackView.getHighlight() == CheckerStackView.Highlight.CAN_MOVE && checkerStackView.getState().count > 0) {
                    dragMoves.highlightListener.onStackHighlight(checkerStackView);
                    DragSession draggedMove = dragMoves.dragController;
                    CheckerView lastChecker = checkerStackView.getLastChecker();
                    Intrinsics.checkNotNullParameter(lastChecker, "checker");
                    draggedMove.info = new DragSession.DragInfo(checkerStackView, index, lastChecker, turnsHandler.getMoveOptions().collectIndices(index));
                    LongPressDetector longPressHandler = dragMoves.longPressHandler;
                    // The reset action is scheduled with a delay of 120 and kept in
                    // pendingLongPress, so that a move or release can cancel it with
                    // cancelLongPress.
                    longPressHandler.pendingLongPress = longPressHandler.handler.postDelayed(120L, new HighlightResetAction(longPressHandler, turnsHandler.getMoveOptions().collectIndices(index)));
                } else if (!dragMoves.simpleMode && checkerStackView.getHighlight() == CheckerStackView.Highlight.CAN_DROP) {
                    dragMoves.highlightListener.onStackHighlight(checkerStackView);
                }
            }
            return true;
        }

        @Override
        public boolean onMove(MotionEvent e) {
            Intrinsics.checkNotNullParameter(e, "e");
            boolean mayBeDrag = false;
            if (!DragController.this.dragging) {
                return false;
            }
            Point point = ViewExtensionsKt.getTouchPoint(e);
            Iterator<CheckerStackView> it = this.stackList.iterator();
            CheckerStackView checkerStackView = null;
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                CheckerStackView next = it.next();
                if (ViewExtensionsKt.containsPoint(next, point)) {
                    checkerStackView = next;
                    break;
                }
            }
            HighlightManager dragMoves = DragController.this.dragMoves;
            Intrinsics.checkNotNullParameter(point, "point");
            DragSession draggedMove = dragMoves.dragController;
            DragSession.DragInfo dragInfo = draggedMove.info;
            // Without a DragInfo, for example when the touch began off a movable stack, moving
            // changes nothing and the event is still consumed.
            if (dragInfo != null) {
                if (!draggedMove.isLifted()) {
                    // the drag starts once the finger leaves the stack or has moved half a checker away
                    Point p = draggedMove.lastPoint;
                    // The first move only records an anchor, and the drag starts at once if that
                    // point is already outside the origin stack. Later moves are measured from the
                    // anchor: with a bounds width of 80, the distance must exceed 40.
                    if (p == null) {
                        draggedMove.lastPoint = point;
                        mayBeDrag = !ViewExtensionsKt.containsPoint(dragInfo.fromStack, point);
                    } else if (ViewExtensionsKt.distanceTo(point, p) > dragInfo.bounds.width() / 2) {
                        mayBeDrag = true;
                    }
                } else {
                    mayBeDrag = true;
                }
            }
            if (mayBeDrag) {
                dragMoves.highlightListener.clear();
                dragMoves.longPressHandler.cancelLongPress();
                DragSession draggedMove2 = dragMoves.dragController;
                DragSession.DragInfo dragInfo2 = draggedMove2.info;
                if (dragInfo2 != null) {
                    // On the first lifting step, a copy goes into the temporary layer, the origin
                    // stack's state drops by one and the drop points are highlighted. From then on
                    // liftedIndex is not -1, which marks the session as lifted.
                    if (draggedMove2.liftedIndex == -1) {
                        draggedMove2.liftedIndex = ((Number) draggedMove2.tempCheckersHandler.addChecker(dragInfo2.fromStack).getFirst()).intValue();
                        CheckerStackView checkerStackView2 = dragInfo2.fromStack;
                        checkerStackView2.setState(checkerStackView2.getState().decrement());
                        draggedMove2.highlightsUpdater.highlightDropZones(dragInfo2.dropIndexes);
                        // Subtracting half the width centres the checker on the finger. The
                        // vertical offset also uses the width, not the height.
                        draggedMove2.tempCheckersHandler.new TempCheckerTransform(draggedMove2.liftedIndex).moveTo(point.x - (dragInfo2.bounds.width() / 2), point.y - (dragInfo2.bounds.width() / 2));
                    } else {
                        TempCheckerLayer.TempCheckerTransform temp = draggedMove2.tempCheckersHandler.new TempCheckerTransform(draggedMove2.liftedIndex);
                        temp.moveTo(point.x - (dragInfo2.bounds.width() / 2), point.y - (dragInfo2.bounds.width() / 2));
                        temp.setScale(1.0f);
                    }
                }
                // The drop target follows the finger and is null while the finger is between
                // stacks.
                dragMoves.highlightsUpdater.setDropTarget(checkerStackView);
            }
            return true;
        }

        @Override
        public boolean onUp(MotionEvent e) {
            CheckerStackView checkerStackView;
            Intrinsics.checkNotNullParameter(e, "e");
            if (!DragController.this.dragging) {
                return false;
            }
            Point p = ViewExtensionsKt.getTouchPoint(e);
            boolean handled = false;
            Iterator<CheckerStackView> it = this.stackList.iterator();
            while (true) {
                if (!it.hasNext()) {
                    checkerStackView = null;
                    break;
                }
                CheckerStackView next = it.next();
                if (ViewExtensionsKt.containsPoint(next, p)) {
                    checkerStackView = next;
                    break;
                }
            }
            if (checkerStackView != null) {
                HighlightManager dragMoves = DragController.this.dragMoves;
                GameController<?> turnsHandler = this.turnsHandler;
                int index = DragController.this.stacks.keyAt(DragController.this.stacks.indexOfValue(checkerStackView));
                Intrinsics.checkNotNullParameter(turnsHandler, "turnsHandler");
                Intrinsics.checkNotNullParameter(checkerStackView, "stack");
                // A lifted checker released on a legal point is animated there with
                // MoveToPointAction as its finish action. On any other stack, cancel sends it back
                // to its origin.
                if (dragMoves.dragController.isLifted()) {
                    DragSession draggedMove = dragMoves.dragController;
                    Intrinsics.checkNotNullParameter(checkerStackView, "toStack");
                    DragSession.DragInfo dragInfo = draggedMove.info;
                    if (dragInfo != null) {
                        if (!draggedMove.isLifted()) {
                            dragInfo = null;
                        }
                        if (dragInfo != null) {
                            if (dragInfo.dropIndexes.contains(index)) {
                                // The session is reset as soon as the animation is queued, so its
                                // fields are already cleared while the animation runs.
                                draggedMove.moveController.enqueueMove(draggedMove.liftedIndex, checkerStackView, new MoveToPointAction(dragInfo, draggedMove, index, checkerStackView, turnsHandler));
                                draggedMove.reset();
                            } else {
                                draggedMove.cancel(turnsHandler);
                            }
                        } else {
                            draggedMove.reset();
                        }
                    } else {
                        draggedMove.reset();
                    }
                } else {
                    // A release without a lift counts as a tap: the pending long press is dropped,
                    // the turn options are highlighted again, and the stack and its point go to
                    // onDropped.
                    LongPressDetector longPressHandler = dragMoves.longPressHandler;
                    longPressHandler.cancelLongPress();
                    longPressHandler.highlightsUpdater.highlightTurnOptions(turnsHandler.stateOptions);
                    dragMoves.dragController.reset();
                    dragMoves.highlightListener.onDropped(turnsHandler, checkerStackView, index);
                }
                handled = true;
            } else {
                // A release outside every stack clears the highlights and returns any lifted
                // checker; the event is reported as not handled.
                HighlightManager dragMoves2 = DragController.this.dragMoves;
                GameController<?> turnsHandler2 = this.turnsHandler;
                Intrinsics.checkNotNullParameter(turnsHandler2, "turnsHandler");
                dragMoves2.highlightListener.clear();
                LongPressDetector longPressHandler2 = dragMoves2.longPressHandler;
                longPressHandler2.cancelLongPress();
                longPressHandler2.highlightsUpdater.highlightTurnOptions(turnsHandler2.stateOptions);
                dragMoves2.dragController.cancel(turnsHandler2);
            }
            return handled;
        }
    }

    public DragController(GameBoardView boardView) {
        Intrinsics.checkNotNullParameter(boardView, "boardView");
        this.boardView = boardView;
        this.stacks = new SparseArray<>();
        // The highlighter and the session both share this one stacks array, so stacks that
        // subclasses put in later reach both.
        this.highlighter = new HighlightsUpdater(this.stacks);
        this.dragMoves = new HighlightManager(boardView, this.highlighter);
        // board stacks are keyed by point number, starting at 1
        int i = 0;
        for (Object element : boardView.getStacks()) {
            int i2 = i + 1;
            // The negative branch is reached only if the counter overflows int, and the Kotlin
            // runtime then throws.
            if (i >= 0) {
                // Each element is cast to HighlightedCheckerStack, so every board stack must be of
                // that type.
                this.stacks.put(i2, (HighlightedCheckerStack) element);
                i = i2;
            } else {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
        }
    }
}
