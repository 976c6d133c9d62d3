/*
 * Tracks one pending long-press callback on the app's FrameScheduler, which it obtains from the
 * board view's context. pendingLongPress holds the scheduled runnable. cancelLongPress removes it
 * from the scheduler and clears the field, and does nothing when none is pending. onLongPressed is
 * the caller's hook, run when a long press completes.
 */
package app.game.moves.drag;

import android.content.Context;

import app.core2.FrameScheduler;
import app.game.animation.GameBoardView;
import app.platform.android.di.AppComponents;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LongPressDetector {
    public Runnable pendingLongPress;
    public final HighlightsUpdater highlightsUpdater;
    public final FrameScheduler handler;
    public final Function0<Unit> onLongPressed;

    public LongPressDetector(GameBoardView boardView, HighlightsUpdater highlightsUpdater, Function0<Unit> onLongPressed) {
        super();
        this.highlightsUpdater = highlightsUpdater;
        this.onLongPressed = onLongPressed;

        Context context = boardView.getContext();
        this.handler = AppComponents.from(context).frameScheduler();
    }

    public final void cancelLongPress() {
        Runnable runnable = this.pendingLongPress;
        if (runnable != null) {
            this.handler.removeCallback(runnable);
            this.pendingLongPress = null;
        }
    }
}
