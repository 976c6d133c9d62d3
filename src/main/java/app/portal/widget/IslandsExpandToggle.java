/*
 * Bound function reference to ExpanderGroup.toggleIslandsExpand, with the group as receiver. Given
 * an expander, it animates that expander. Depending on the expander's state and its island, it
 * either passes a MergeExpanderAction as the animation callback or splits the island first.
 */
package app.portal.widget;

import com.fenbeza.portal.view.Expander;
import com.fenbeza.portal.view.ExpanderGroup;
import kotlin.jvm.functions.Function0;
import com.fenbeza.portal.view.ExpanderIsland;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class IslandsExpandToggle extends FunctionReferenceImpl implements Function1 {
    @Override
    public Object invoke(Object p1) {
        Expander p11=(Expander) p1;
        Intrinsics.checkNotNullParameter( p11, "p1");
        ExpanderGroup group=(ExpanderGroup) this.receiver;
        Function0<Unit> emptyCallback=() -> Unit.INSTANCE;
        ExpanderIsland island=p11.getIsland();
        int index=island.indexOfExpander( p11);
        // An expanded expander animates with a MergeExpanderAction, built from the island and its
        // current position in the group, as the callback.
        if (p11.expanded) {
            int islandIndex=group.indexOfChild( island);
            group.startAnimation( group.new ExpanderAnimation( new Expander[]{p11}, new MergeExpanderAction( group, islandIndex, island)));
        } else if (island.getExpandersCount() == 1) {
            // A lone expander in its island is animated with no layout change.
            group.startAnimation( group.new ExpanderAnimation( new Expander[]{p11}, emptyCallback));
        } else {
            // Otherwise splitIsland receives the island's position in the group and the expander's
            // index inside it before the animation starts.
            group.splitIsland( group.indexOfChild( island), index);
            group.startAnimation( group.new ExpanderAnimation( new Expander[]{p11}, emptyCallback));
        }
        return Unit.INSTANCE;
    }

    public IslandsExpandToggle(ExpanderGroup group) {
        super( 1, group, ExpanderGroup.class, "toggleIslandsExpand",
                "toggleIslandsExpand(Lcom/fenbeza/portal/view/Expander;)V", 0);
    }
}
