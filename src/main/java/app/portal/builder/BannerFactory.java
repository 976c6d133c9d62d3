/*
 * Stateless function that ViewMaker maps to "banner"; each call returns a fresh BannerBuilder for
 * the given ViewMaker and parent container builder.
 */
package app.portal.builder;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class BannerFactory extends kotlin.jvm.internal.Lambda<BannerBuilder> implements Function2<ViewMaker, ContainerViewBuilder, BannerBuilder> {
    public static final BannerFactory INSTANCE = new BannerFactory();

    public BannerFactory() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public BannerBuilder invoke(ViewMaker vm, ContainerViewBuilder pb) {
        // A null argument throws before any builder is constructed.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(vm, "p1");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pb, "p2");
        return new BannerBuilder(vm, pb);
    }
}
