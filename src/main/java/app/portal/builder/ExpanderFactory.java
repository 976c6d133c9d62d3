/*
 * Stateless function that ViewMaker registers as "expander"; every invoke returns a new
 * ExpanderBuilder, so builders are never shared between components.
 */
package app.portal.builder;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ExpanderFactory extends kotlin.jvm.internal.Lambda<ExpanderBuilder> implements Function2<ViewMaker, ContainerViewBuilder, ExpanderBuilder> {
    public static final ExpanderFactory INSTANCE = new ExpanderFactory();

    public ExpanderFactory() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public ExpanderBuilder invoke(ViewMaker vm, ContainerViewBuilder pb) {
        // Null checks run first, so a null argument throws before construction.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(vm, "p1");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pb, "p2");
        return new ExpanderBuilder(vm, pb);
    }
}
