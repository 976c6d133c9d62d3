package app.billing;

/**
 * Ignores the string it receives and runs the wrapped no-argument callback.
 */
public final class CallbackAdapter extends a0.r.c.k implements a0.r.b.l<String, a0.m> {
    public final a0.r.b.a callback;

    @Override
    public a0.m h(String input) {
        a0.r.c.j.e(input, "it");
        callback.b();
        return a0.m.a;
    }

    public CallbackAdapter(a0.r.b.a callback) {
        super(1);
        this.callback = callback;
    }
}
