package app.ui;

import a0.r.b.Function2;
import a0.r.c.Intrinsics;
import a0.s.ReadOnlyProperty;
import a0.v.KProperty;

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
        Intrinsics.e(initializer, "initializer");
        this.initializer = initializer;
        this.cachedValue = Uninitialized.instance;
    }

    @Override
    public V a(T thisRef, KProperty<?> property) {
        Intrinsics.e(property, "property");
        if(Intrinsics.a(cachedValue, Uninitialized.instance)) {
            cachedValue = initializer.f(thisRef, property);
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
