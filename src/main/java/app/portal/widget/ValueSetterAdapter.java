/*
 * A lambda that writes each Float it receives into the wrapped mutable property through set and
 * returns Unit.
 */
package app.portal.widget;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KMutableProperty0;

public final class ValueSetterAdapter extends kotlin.jvm.internal.Lambda<Unit> implements Function1<Float, Unit> {
    private final Object receiver;

    public ValueSetterAdapter(KMutableProperty0 property) {
        super(1); this.receiver = property;
    }

    @Override
    public Unit invoke(Float value) {
        // A null value throws when it is unboxed, before the property is touched.
        float floatValue = value.floatValue();
        ((KMutableProperty0) this.receiver).set(floatValue);
        return Unit.INSTANCE;
    }
}
