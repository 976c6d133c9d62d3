/*
 * A one-argument function that ignores its string and returns Unit. The shared INSTANCE stands in
 * where no handler is registered.
 */
package app.graphics;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NoOpStringAction extends Lambda<Unit> implements Function1<String, Unit> {
    public static final NoOpStringAction INSTANCE = new NoOpStringAction();

    public NoOpStringAction() {
        super(1);
    }

    @Override
    public Unit invoke(String p1) {
        // A null argument still throws.
        Intrinsics.checkNotNullParameter(p1, "it");

        return Unit.INSTANCE;
    }

}
