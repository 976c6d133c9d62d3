/*
 * Bundles a die, the view that draws it and its stack position into one immutable record, so
 * animation code can pass the three together.
 */
package app.game.animation;

import app.zalnovio.state.Die;
import game.session.StackPosition;
import com.fenbeza.zalnovio.main.game.views.DieView;
import kotlin.jvm.internal.Intrinsics;

public final class DieViewState {
    public final Die die;
    public final StackPosition location;
    public final DieView view;

    /**
     * Each argument is null-checked before it is assigned, so a built instance always has all
     * three fields set.
     */
    public DieViewState(DieView view, Die die, StackPosition position) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(die, "die");
        Intrinsics.checkNotNullParameter(position, "location");
        this.view = view;
        this.die = die;
        this.location = position;
    }
}
