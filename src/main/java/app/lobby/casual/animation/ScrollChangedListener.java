/*
 * Function reference bound to a card view that serves as a two-int scroll callback. The untyped
 * Function2 entry casts both arguments to Integer, unboxes them, and forwards them to the card's
 * updateParallax.
 */
package app.lobby.casual.animation;

import com.gardeza.zalnovio.net.main.lobby.views.CasualGameCardView;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ScrollChangedListener extends FunctionReferenceImpl implements Function2 {
    @Override
    public Object invoke(Object num, Object num2) {
        // An argument that is not an Integer throws ClassCastException here; a null Integer throws
        // NullPointerException when it is unboxed.
        return invoke((Integer) num, (Integer) num2);
    }

    public ScrollChangedListener(CasualGameCardView casualGameCardView) {
        super(2, casualGameCardView, CasualGameCardView.class, "onScrollChanged", "onScrollChanged(II)V", 0);
    }

    public Unit invoke(Integer num, Integer num2) {
        // Unboxes both values and returns Unit so the reference meets the Function2 contract.
        invoke(num.intValue(), num2.intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(int p1, int p2) {
        ((CasualGameCardView) receiver).updateParallax(p1, p2);
    }
}
