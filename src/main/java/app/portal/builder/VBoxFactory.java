package app.portal.builder;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Builds a new VBoxBuilder for each call. It is registered under "vbox" in ViewMaker's builder
 * map.
 */
public final class VBoxFactory extends FunctionReferenceImpl implements Function2<ViewMaker, ContainerViewBuilder, VBoxBuilder> {
    public static final VBoxFactory INSTANCE = new VBoxFactory();

    public VBoxFactory() {
        // Arity 2 matches the two arguments of Function2.
        super(2, VBoxBuilder.class, "<init>", "<init>(Lcom/fenbeza/portal/viewimpl/ViewMaker;Lcom/fenbeza/portal/viewimpl/ContainerViewBuilder;)V", 0);
    }

    @Override // kotlin.jvm.functions.Function2
    public VBoxBuilder invoke(ViewMaker vm, ContainerViewBuilder pb) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(vm, "p1");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pb, "p2");
        return new VBoxBuilder(vm, pb);
    }
}
