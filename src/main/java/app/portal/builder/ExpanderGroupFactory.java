/*
 * Function that ViewMaker registers under "expandergroup", distinct from "expander"; each call
 * builds a new ExpanderGroupBuilder from the ViewMaker and the parent container builder.
 */
package app.portal.builder;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ExpanderGroupFactory extends kotlin.jvm.internal.Lambda<ExpanderGroupBuilder> implements Function2<ViewMaker, ContainerViewBuilder, ExpanderGroupBuilder> {
    /**
     * Singleton referenced directly from ViewMaker's map; the class declares no fields, so one
     * instance serves every ViewMaker.
     */
    public static final ExpanderGroupFactory INSTANCE = new ExpanderGroupFactory();

    public ExpanderGroupFactory() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public ExpanderGroupBuilder invoke(ViewMaker vm, ContainerViewBuilder pb) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(vm, "p1");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pb, "p2");
        return new ExpanderGroupBuilder(vm, pb);
    }
}
