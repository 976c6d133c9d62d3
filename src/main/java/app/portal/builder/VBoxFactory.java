/*
 * Maps "vbox" to a dedicated VBoxBuilder, separate from the BoxBuilder that HBoxFactory returns
 * for "hbox".
 */
package app.portal.builder;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class VBoxFactory extends kotlin.jvm.internal.Lambda<VBoxBuilder> implements Function2<ViewMaker, ContainerViewBuilder, VBoxBuilder> {
    public static final VBoxFactory INSTANCE = new VBoxFactory();

    public VBoxFactory() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public VBoxBuilder invoke(ViewMaker vm, ContainerViewBuilder pb) {
        // Null arguments throw before the builder is constructed.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(vm, "p1");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pb, "p2");
        return new VBoxBuilder(vm, pb);
    }
}
