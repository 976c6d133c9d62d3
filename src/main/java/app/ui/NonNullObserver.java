package app.ui;

import a0.r.b.Function1;
import a0.r.c.Intrinsics;

import x.o.Observer;

/**
 * An observer that passes the non-null values it gets to the provided body
 */
public final class NonNullObserver<T> implements Observer<T> {
    public final Function1 body;

    @Override
    public final void a(T value) {
        Function1 body = this.body;
        Intrinsics.c(value);
        body.h(value);
    }

    public NonNullObserver(Function1 body) {
        this.body = body;
    }
}
