/*
 * Bound function reference to ExpanderGroup.toggleUnibodySingleExpand that tracks a single
 * expanded expander without changing any island layout; every animation it starts uses a no-op
 * callback.
 */
package app.portal.widget;

import com.fenbeza.portal.view.Expander;
import com.fenbeza.portal.view.ExpanderGroup;
import kotlin.jvm.functions.Function0;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class UnibodySingleExpandToggle extends FunctionReferenceImpl implements Function1 {
    @Override
    public Object invoke(Object p1) {
        Expander p11=(Expander) p1;
        Intrinsics.checkNotNullParameter( p11, "p1");
        ExpanderGroup group=(ExpanderGroup) this.receiver;
        Function0<Unit> emptyCallback=() -> Unit.INSTANCE;
        Expander expanded=group.expandedExpander;
        if (expanded != null) {
            // Tapping the recorded expander animates it alone and clears the record.
            if (Intrinsics.areEqual( expanded, p11)) {
                group.startAnimation( group.new ExpanderAnimation( new Expander[]{p11}, emptyCallback));
                group.expandedExpander=null;
            } else {
                Expander previous=group.expandedExpander;
                Intrinsics.checkNotNull( previous);
                // A different expander animates together with the previous one in one
                // ExpanderAnimation, and the record moves to it: going from A to B animates [A, B]
                // and leaves B recorded.
                group.startAnimation( group.new ExpanderAnimation( new Expander[]{previous, p11}, emptyCallback));
                group.expandedExpander=p11;
            }
        } else {
            group.startAnimation( group.new ExpanderAnimation( new Expander[]{p11}, emptyCallback));
            group.expandedExpander=p11;
        }
        return Unit.INSTANCE;
    }

    public UnibodySingleExpandToggle(ExpanderGroup group) {
        super( 1, group, ExpanderGroup.class, "toggleUnibodySingleExpand",
                "toggleUnibodySingleExpand(Lcom/fenbeza/portal/view/Expander;)V", 0);
    }
}
