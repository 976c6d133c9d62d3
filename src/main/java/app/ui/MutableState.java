package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import x.o.LifecycleOwner;

/**
 * General state container class (LiveData) that simplifies accessing nullable state
 * and observing it.
 */
public class MutableState<T> extends x.o.q<T> {
    /**
     * Creates a state with an optional current value.
     *
     * @param value the maybe value to init
     */
    public MutableState(T value) {
        super(value);
    }

    @Override
    public T d() {
        T value = super.d();
        Intrinsics.checkNotNull(value);
        return value;
    }

    @Override
    public void i(T value) {
        super.i(value);
    }

    @Override
    public void k(T value) {
        super.k(value);
    }

    /**
     * Observes the live data with a [body] that will only be invoked when the value is non-null.
     */
    public final void observeNonNull(LifecycleOwner owner, Function1<? super T, Unit> body) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        Intrinsics.checkNotNullParameter(body, "body");
        e(owner, new NonNullObserver<>(body));
    }
}
