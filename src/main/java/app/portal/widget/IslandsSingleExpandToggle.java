/*
 * Bound function reference to ExpanderGroup.toggleIslandsSingleExpand that records the open
 * expander in group.expandedExpander. With none recorded, the island is reshaped around the tapped
 * expander, which is then animated and recorded. Tapping the recorded expander animates it with
 * SingleExpandCallback mode 0 and clears the record. Tapping another expander animates both
 * together with mode 1.
 */
package app.portal.widget;

import android.widget.LinearLayout;

import com.fenbeza.portal.view.Expander;
import com.fenbeza.portal.view.ExpanderGroup;
import kotlin.jvm.functions.Function0;
import com.fenbeza.portal.view.ExpanderIsland;

import kotlin.collections.CollectionsKt;
import unnamed.SingleExpandCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class IslandsSingleExpandToggle extends FunctionReferenceImpl implements Function1 {
    @Override
    public Object invoke(Object p1) {
        Expander p11=(Expander) p1;
        Intrinsics.checkNotNullParameter( p11, "p1");
        ExpanderGroup group=(ExpanderGroup) this.receiver;
        Function0<Unit> emptyCallback=() -> Unit.INSTANCE;
        ExpanderIsland island=p11.getIsland();
        int index=island.indexOfExpander( p11);
        Expander expanded=group.expandedExpander;
        if (expanded == null) {
            if (index == 0) {
                // the first expander of an island moves into an island of its own
                island.removeExpanderAt( 0);
                // The island's expander list and its container views are kept in step: the
                // expander at 0 is removed from both before the new island is added.
                LinearLayout container=island.container;
                if (container == null) {
                    Intrinsics.throwUninitializedPropertyAccessException( "container");
                }
                container.removeViewAt( 0);
                // ViewGroup.addView at the old island's index places the new one-expander island
                // just before it.
                group.addView( group.createIsland( CollectionsKt.listOf( p11)), group.indexOfChild( island));
                group.startAnimation( group.new ExpanderAnimation( new Expander[]{p11}, emptyCallback));
            } else {
                group.splitIsland( group.indexOfChild( island), index);
                group.startAnimation( group.new ExpanderAnimation( new Expander[]{p11}, emptyCallback));
            }
            group.expandedExpander=p11;
        } else if (Intrinsics.areEqual( expanded, p11)) {
            // The callback gets mode 0 and the island here, while the branch below passes mode 1
            // and the tapped expander.
            SingleExpandCallback callback=new SingleExpandCallback( 0, group, island);
            group.startAnimation( group.new ExpanderAnimation( new Expander[]{p11}, callback));
            group.expandedExpander=null;
        } else {
            Expander previous=group.expandedExpander;
            Intrinsics.checkNotNull( previous);
            SingleExpandCallback callback=new SingleExpandCallback( 1, group, p11);
            group.startAnimation( group.new ExpanderAnimation( new Expander[]{previous, p11}, callback));
        }
        return Unit.INSTANCE;
    }

    public IslandsSingleExpandToggle(ExpanderGroup group) {
        super( 1, group, ExpanderGroup.class, "toggleIslandsSingleExpand",
                "toggleIslandsSingleExpand(Lcom/fenbeza/portal/view/Expander;)V", 0);
    }
}
