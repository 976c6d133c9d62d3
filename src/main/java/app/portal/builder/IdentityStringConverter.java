/*
 * String converter for ParsedAttr fields that returns its input unchanged; BannerBuilder uses kind
 * 0 for the background image, kind 1 for main alignment and kind 2 for padding.
 */
package app.portal.builder;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class IdentityStringConverter extends Lambda<String> implements Function1<String, String> {
    public static final IdentityStringConverter IDENTITY_FIRST = new IdentityStringConverter(0);
    public static final IdentityStringConverter IDENTITY_SECOND = new IdentityStringConverter(1);
    public static final IdentityStringConverter IDENTITY_THIRD = new IdentityStringConverter(2);
    public final int kind;

    @Override
    public String invoke(String it) {
        switch (this.kind) {
            case 0:
            case 1:
                Intrinsics.checkNotNullParameter(it, "it");
                return it;
            case 2:
                Intrinsics.checkNotNullParameter(it, "it");
                return it;
            default:
                // Kinds 0 to 2 all return the input; any other kind throws NullPointerException.
                throw null;
        }
    }

    public IdentityStringConverter(int kind) {
        super(1);
        this.kind = kind;
    }
}
