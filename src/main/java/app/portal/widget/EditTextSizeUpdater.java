/*
 * Wraps a mutable property reference as a one-argument function, so a float animation callback can
 * write each value through the property's set.
 */
package app.portal.widget;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KMutableProperty0;

public final class EditTextSizeUpdater extends kotlin.jvm.internal.FunctionReferenceImpl implements Function1 {
    public EditTextSizeUpdater(KMutableProperty0 property) {
        super(1, property, KMutableProperty0.class, "set", "set(Ljava/lang/Object;)V", 0);
    }

    @Override
    public Object invoke(Object value) {
        // The untyped entry casts to Float, so any other type throws ClassCastException and null
        // fails when it is unboxed.
        return invoke((Float) value);
    }

    public Unit invoke(Float value) {
        float floatValue = value.floatValue();
        ((KMutableProperty0) this.receiver).set(floatValue);
        return Unit.INSTANCE;
    }
}
