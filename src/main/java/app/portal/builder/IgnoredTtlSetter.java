/*
 * Attribute setter that accepts any non-null string and discards it; TitledContainerBuilder
 * registers it as "ttl" on every child, so that attribute is accepted without effect.
 */
package app.portal.builder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class IgnoredTtlSetter extends Lambda<Unit> implements Function1<String, Unit> {
    public static final IgnoredTtlSetter INSTANCE = new IgnoredTtlSetter();

    public IgnoredTtlSetter() {
        super(1);
    }

    @Override
    public Unit invoke(String it) {
        Intrinsics.checkNotNullParameter(it, "<anonymous parameter 0>");
        return Unit.INSTANCE;
    }
}
