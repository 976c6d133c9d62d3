/*
 * Builds and owns the board's interaction handlers from a board view and a shared
 * HighlightsUpdater. The play setting oneTapHandling picks the highlight callback, either a
 * DirectMoveHandler or a TwoClickMoveHandler. A DragSession and a LongPressDetector are created
 * alongside it in every case. The long-press detector receives an action that clears that
 * callback, so a completed long press resets the callback's highlights. reset() tears everything
 * down in order: callback highlights, the pending long press, any lifted checker, then the drag
 * session itself.
 */
package app.game.moves.drag;

import android.content.Context;

import app.game.animation.GameBoardView;
import app.game.service.PlaySettings;
import app.platform.android.di.AppComponents;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Sets up the handlers for board interaction and highlights.
 **/
public final class HighlightManager {
    public final DragSession dragController;
    public final HighlightsUpdater highlightsUpdater;
    public final HighlightCallback highlightListener;
    public final LongPressDetector longPressHandler;
    public final boolean simpleMode;

    public HighlightManager(GameBoardView boardView, HighlightsUpdater highlightsUpdater) {
        Intrinsics.checkNotNullParameter(boardView, "boardView");
        Intrinsics.checkNotNullParameter(highlightsUpdater, "highlightsUpdater");
        this.highlightsUpdater = highlightsUpdater;

        Context context = boardView.getContext();
        this.simpleMode = ((PlaySettings) AppComponents.from(context).getService("sl.sg")).oneTapHandling;
        this.highlightListener = (HighlightCallback) (this.simpleMode ? new DirectMoveHandler() : new TwoClickMoveHandler(boardView, highlightsUpdater));
        this.dragController = new DragSession(boardView, highlightsUpdater);

        // Handed to LongPressDetector as onLongPressed, so it clears whichever callback was chosen
        // above.
        final class ClearHighlightsAction extends Lambda<Unit> implements Function0<Unit> {
            @Override
            public Unit invoke() {
                HighlightManager.this.highlightListener.clear();
                return Unit.INSTANCE;
            }

            ClearHighlightsAction() {
                super(0);
            }

        }

        this.longPressHandler = new LongPressDetector(boardView, highlightsUpdater, new ClearHighlightsAction());
    }

    public final void reset() {
        this.highlightListener.clear();
        this.longPressHandler.cancelLongPress();

        DragSession dragSession = this.dragController;
        DragSession.DragInfo info = dragSession.info;
        // A return move is queued only when info exists and the session reports a lifted checker.
        // It reads liftedIndex and info before dragSession.reset() runs below.
        if (info != null) {
            if (!dragSession.isLifted()) {
                info = null;
            }

            // A lifted checker goes back to the stack it came from
            if (info != null) {
                dragSession.moveController.enqueueMove(dragSession.liftedIndex, info.fromStack, null);
            }
        }

        dragSession.reset();
    }
}
