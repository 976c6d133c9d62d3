package app.ui;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

/**
 * A lazy property delegate whose initializer receives the object and the property it is read from.
 * The value is computed on first access and then cached, without synchronization.
 */
public final class LazyValue<T, V> implements ReadOnlyProperty<T, V> {
    public final Function2<? super T, ? super KProperty<?>, ? extends V> initializer;
    public Object cachedValue;

    /**
     * Create a lazy property whose value is computed by [initializer].
     *
     * @param initializer A function that takes the object and property and materialises the value
     */
    public LazyValue(Function2<? super T, ? super KProperty<?>, ? extends V> initializer) {
        Intrinsics.checkNotNullParameter(initializer, "initializer");
        this.initializer = initializer;
        this.cachedValue = Uninitialized.instance;
    }

    @Override
    public V getValue(T thisRef, KProperty<?> property) {
        Intrinsics.checkNotNullParameter(property, "property");
        if(Intrinsics.areEqual(cachedValue, Uninitialized.instance)) {
            cachedValue = initializer.invoke(thisRef, property);
        }
        return (V) cachedValue;
    }

    public static final class Uninitialized {
        public static final Uninitialized instance;

        static {
            instance = new Uninitialized();
        }
    }

}
