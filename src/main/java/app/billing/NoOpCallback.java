/*
 * Shared callback that takes a Boolean and ignores it. PurchaseListener starts with it, so reports
 * made before a real callback is installed are dropped; unboxing makes a null argument throw.
 */
package app.billing;

public final class NoOpCallback extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<Boolean, kotlin.Unit> {
    public static final NoOpCallback INSTANCE = new NoOpCallback();

    @Override
    public kotlin.Unit invoke(Boolean aBoolean) {
        aBoolean.booleanValue();
        return kotlin.Unit.INSTANCE;
    }

    public NoOpCallback() {
        super(1);
    }
}
