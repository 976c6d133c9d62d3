package app.portal.widget;

import a0.Unit;
import a0.r.b.Function1;
import a0.v.KMutableProperty0;

/**
 * Passes each animated float to the bound property's setter, such as RingProgressProperty.
 */
public final class RingAnimationUpdater extends a0.r.c.i implements Function1<Float, Unit> {
    public RingAnimationUpdater(KMutableProperty0 property) {
        super(1, property, KMutableProperty0.class, "set", "set(Ljava/lang/Object;)V", 0);
    }

    @Override
    public Unit invoke(Float value) {
        float floatValue = value.floatValue();
        ((KMutableProperty0) this.receiver).set(floatValue);
        return Unit.INSTANCE;
    }
}
