/*
 * Maps "table" to a new TableBuilder per call, passing along the ViewMaker and parent container
 * builder.
 */
package app.portal.builder;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class TableFactory extends kotlin.jvm.internal.Lambda<TableBuilder> implements Function2<ViewMaker, ContainerViewBuilder, TableBuilder> {
    public static final TableFactory INSTANCE = new TableFactory();

    public TableFactory() {
        // Arity 2 passed to Lambda matches invoke's two parameters.
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public TableBuilder invoke(ViewMaker vm, ContainerViewBuilder pb) {
        // A null argument throws before construction.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(vm, "p1");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pb, "p2");
        return new TableBuilder(vm, pb);
    }
}
