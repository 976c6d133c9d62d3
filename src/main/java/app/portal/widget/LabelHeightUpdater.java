package app.portal.widget;

import a0.Unit;
import a0.r.b.Function1;
import a0.v.KMutableProperty0;

/**
 * Hands each animated float to the bound label-height property's setter while raising.
 */
public final class LabelHeightUpdater extends a0.r.c.i implements Function1<Float, Unit> {
    public LabelHeightUpdater(KMutableProperty0 property) {
        super(1, property, KMutableProperty0.class, "set", "set(Ljava/lang/Object;)V", 0);
    }

    @Override
    public Unit invoke(Float value) {
        float floatValue = value.floatValue();
        ((KMutableProperty0) this.receiver).set(floatValue);
        return Unit.INSTANCE;
    }
}
