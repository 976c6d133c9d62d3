/*
 * Attribute setter that rejects its attribute: after the null check, both kinds throw
 * UnsupportedOperationException. BannerBuilder registers kind 0 for cornerRadius and kind 1 for
 * elevation.
 */
package app.portal.builder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UnsupportedSetter extends Lambda<Unit> implements Function1<String, Unit> {
    public static final UnsupportedSetter UNSUPPORTED_FIRST = new UnsupportedSetter(0);
    public static final UnsupportedSetter UNSUPPORTED_SECOND = new UnsupportedSetter(1);
    public final int kind;

    @Override
    public Unit invoke(String it) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(it, "it");
                throw new UnsupportedOperationException();
            case 1:
                Intrinsics.checkNotNullParameter(it, "it");
                throw new UnsupportedOperationException();
            default:
                // The two constants use kinds 0 and 1; any other kind throws NullPointerException.
                throw null;
        }
    }

    public UnsupportedSetter(int kind) {
        super(1);
        this.kind = kind;
    }
}
