/*
 * Maps the "strut" component type to a new StrutBuilder; the factory itself holds no state.
 */
package app.portal.builder;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class StrutFactory extends kotlin.jvm.internal.Lambda<StrutBuilder> implements Function2<ViewMaker, ContainerViewBuilder, StrutBuilder> {
    public static final StrutFactory INSTANCE = new StrutFactory();

    public StrutFactory() {
        // Arity 2 passed to Lambda matches invoke's two parameters.
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public StrutBuilder invoke(ViewMaker vm, ContainerViewBuilder pb) {
        // Null arguments throw before construction.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(vm, "p1");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pb, "p2");
        return new StrutBuilder(vm, pb);
    }
}
