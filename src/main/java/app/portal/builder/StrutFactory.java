package app.portal.builder;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Builds a new StrutBuilder for each call. It is registered under "strut" in ViewMaker's builder
 * map.
 */
public final class StrutFactory extends FunctionReferenceImpl implements Function2<ViewMaker, ContainerViewBuilder, StrutBuilder> {
    public static final StrutFactory INSTANCE = new StrutFactory();

    public StrutFactory() {
        // Arity 2 matches the two arguments of Function2.
        super(2, StrutBuilder.class, "<init>", "<init>(Lcom/fenbeza/portal/viewimpl/ViewMaker;Lcom/fenbeza/portal/viewimpl/ContainerViewBuilder;)V", 0);
    }

    @Override // kotlin.jvm.functions.Function2
    public StrutBuilder invoke(ViewMaker vm, ContainerViewBuilder pb) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(vm, "p1");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pb, "p2");
        return new StrutBuilder(vm, pb);
    }
}
