package app.ui;

import kotlin.jvm.functions.Function1;

import androidx.lifecycle.Observer;

/**
 * An observer that passes the non-null values it gets to the provided body
 */
public final class NonNullObserver<T> implements Observer<T> {
    public final Function1 body;

    @Override
    public final void onChanged(T value) {
        Function1 body = this.body;
        if (value != null) {
            body.invoke(value);
        }
    }

    public NonNullObserver(Function1 body) {
        this.body = body;
    }
}
