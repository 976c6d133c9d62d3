/*
 * Exposes a mutable property reference's setter as a one-argument function, so a float animation
 * can push each frame's value into that property.
 */
package app.portal.widget;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KMutableProperty0;

public final class HintHeightUpdater extends kotlin.jvm.internal.FunctionReferenceImpl implements Function1 {
    public HintHeightUpdater(KMutableProperty0 property) {
        super(1, property, KMutableProperty0.class, "set", "set(Ljava/lang/Object;)V", 0);
    }

    @Override
    public Object invoke(Object value) {
        return invoke((Float) value);
    }

    public Unit invoke(Float value) {
        // The value is unboxed and then boxed again for set, so a null Float throws
        // NullPointerException here and never reaches the property.
        float floatValue = value.floatValue();
        ((KMutableProperty0) this.receiver).set(floatValue);
        return Unit.INSTANCE;
    }
}
