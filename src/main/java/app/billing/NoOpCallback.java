package app.billing;

/**
 * The default onResult ignores the value; unboxing still throws on a null Boolean.
 */
public final class NoOpCallback extends a0.r.c.k implements a0.r.b.l<Boolean, a0.m> {
    public static final NoOpCallback INSTANCE = new NoOpCallback();

    @Override
    public a0.m h(Boolean aBoolean) {
        aBoolean.booleanValue();
        return a0.m.a;
    }

    public NoOpCallback() {
        super(1);
    }
}
