package unnamed;

import com.fenbeza.portal.view.Expander;
import com.fenbeza.portal.view.ExpanderGroup;
import com.fenbeza.portal.view.ExpanderIsland;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Runs when a single-expansion animation of an islands group ends (IslandsSingleExpandToggle).
 * Kind 0: the open expander was closed, so its island (the target) joins its neighbours again.
 * Kind 1: the open expander was closed and the target expander opened in the same pass; the
 * target becomes the open one, the closed one's island joins its neighbours, and the target gets
 * an island of its own.
 */
public final class SingleExpandCallback extends Lambda<Unit> implements Function0<Unit> {
    public final int kind;
    public final ExpanderGroup group;
    public final Object target;

    public SingleExpandCallback(int kind, ExpanderGroup group, Object target) {
        super(0);
        this.kind = kind;
        this.group = group;
        this.target = target;
    }

    @Override
    public Unit invoke() {
        switch (kind) {
            case 0:
                ExpanderGroup.Companion.mergeIslands(group, (ExpanderIsland) target);
                break;
            case 1: {
                Expander expander = (Expander) target;
                Expander previous = group.expandedExpander;
                group.expandedExpander = expander;
                if (previous != null) {
                    ExpanderGroup.Companion.mergeIslands(group, previous.getIsland());
                }
                ExpanderIsland island = expander.getIsland();
                if (island.getExpandersCount() > 1) {
                    group.splitIsland(group.indexOfChild(island), island.indexOfExpander(expander));
                }
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
