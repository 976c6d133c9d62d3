package app.ui;

import a0.Unit;
import a0.r.b.Function1;
import a0.r.c.Intrinsics;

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
        Intrinsics.c(value);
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
        Intrinsics.e(owner, "owner");
        Intrinsics.e(body, "body");
        e(owner, new NonNullObserver<>(body));
    }
}
