/*
 * Adapts a no-argument callback to a function of one string. The string must be non-null but is
 * otherwise ignored, and each call simply runs the wrapped callback.
 */
package app.billing;

public final class CallbackAdapter extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<String, kotlin.Unit> {
    public final kotlin.jvm.functions.Function0 callback;

    @Override
    public kotlin.Unit invoke(String input) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(input, "it");
        callback.invoke();
        return kotlin.Unit.INSTANCE;
    }

    public CallbackAdapter(kotlin.jvm.functions.Function0 callback) {
        super(1);
        this.callback = callback;
    }
}
