/*
 * Function that, given one expander, starts an ExpanderAnimation on the captured ExpanderGroup for
 * that expander alone, with a callback that does nothing.
 */
package app.portal.widget;

import com.fenbeza.portal.view.Expander;
import com.fenbeza.portal.view.ExpanderGroup;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class GroupAnimationStarter extends Lambda<Unit> implements Function1<Expander, Unit> {
    public final ExpanderGroup group;

    @Override
    public Unit invoke(Expander p1) {
        Expander p12=(Expander) p1;
        Intrinsics.checkNotNullParameter( p12, "e");
        // The expander goes in a one-element array because ExpanderAnimation takes several
        // expanders, as the two-expander case in IslandsSingleExpandToggle shows.
        this.group.startAnimation( this.group.new ExpanderAnimation( new Expander[]{p12}, () -> Unit.INSTANCE));
        return Unit.INSTANCE;
    }

    public GroupAnimationStarter(ExpanderGroup $receiver) {
        super( 1);
        this.group=$receiver;
    }
}
