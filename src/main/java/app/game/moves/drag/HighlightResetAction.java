/*
 * Long-press completion step bound to a LongPressDetector: marks the given indexes as drop zones,
 * runs the detector's onLongPressed callback, then clears pendingLongPress so a later
 * cancelLongPress has nothing to remove.
 */
package app.game.moves.drag;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.Set;

public final class HighlightResetAction extends Lambda<Unit> implements Function0<Unit> {
    public final LongPressDetector owner;
    public final Set dropIndexes;

    @Override
    public Unit invoke() {
        this.owner.highlightsUpdater.highlightDropZones(this.dropIndexes);
        this.owner.onLongPressed.invoke();
        this.owner.pendingLongPress = null;
        return Unit.INSTANCE;
    }

    public HighlightResetAction(LongPressDetector owner, Set dropIndexes) {
        super(0);
        this.owner = owner;
        this.dropIndexes = dropIndexes;
    }
}
