/*
 * Attribute setter that accepts any non-null string and discards it; SeparatorBuilder registers it
 * for "height", so that attribute neither fails nor changes the fixed height.
 */
package app.portal.builder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class HeightIgnoredSetter extends Lambda<Unit> implements Function1<String, Unit> {
    public static final HeightIgnoredSetter INSTANCE = new HeightIgnoredSetter();

    public HeightIgnoredSetter() {
        super(1);
    }

    @Override
    public Unit invoke(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return Unit.INSTANCE;
    }
}
