package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.LifecycleOwner;

/**
 * General state container class (LiveData) that simplifies accessing nullable state
 * and observing it.
 */
public class MutableState<T> extends androidx.lifecycle.MutableLiveData<T> {
    /**
     * Creates a state with an optional current value.
     *
     * @param value the maybe value to init
     */
    public MutableState(T value) {
        super(value);
    }

    @Override
    @androidx.annotation.NonNull
    public T getValue() {
        T value = super.getValue();
        Intrinsics.checkNotNull(value);
        return value;
    }

    @Override
    public void postValue(T value) {
        super.postValue(value);
    }

    @Override
    public void setValue(T value) {
        super.setValue(value);
    }

    /**
     * Observes the live data with a [body] that will only be invoked when the value is non-null.
     */
    public final void observeNonNull(LifecycleOwner owner, Function1<? super T, Unit> body) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        Intrinsics.checkNotNullParameter(body, "body");
        observe(owner, new NonNullObserver<>(body));
    }
}
