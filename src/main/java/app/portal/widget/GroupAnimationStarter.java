package app.portal.widget;

import com.fenbeza.portal.view.Expander;
import com.fenbeza.portal.view.ExpanderGroup;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Starts an animation on one expander of the bound group.
 */
public final class GroupAnimationStarter extends Lambda implements Function1 {
    public final ExpanderGroup group;

    @Override
    public Object invoke(Object p1) {
        Expander p12=(Expander) p1;
        Intrinsics.checkNotNullParameter( p12, "e");
        // Mask 2 lets the constructor use its default for the null second argument.
        this.group.startAnimation( this.group.new ExpanderAnimation( new Expander[]{p12}, null, 2));
        return Unit.INSTANCE;
    }

    public GroupAnimationStarter(ExpanderGroup $receiver) {
        super( 1);
        this.group=$receiver;
    }
}
