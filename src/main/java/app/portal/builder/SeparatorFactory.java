/*
 * Maps "separator" to a new SeparatorBuilder built from the ViewMaker and parent container
 * builder.
 */
package app.portal.builder;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class SeparatorFactory extends kotlin.jvm.internal.Lambda<SeparatorBuilder> implements Function2<ViewMaker, ContainerViewBuilder, SeparatorBuilder> {
    public static final SeparatorFactory INSTANCE = new SeparatorFactory();

    public SeparatorFactory() {
        // Arity 2 passed to Lambda matches invoke's two parameters.
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public SeparatorBuilder invoke(ViewMaker vm, ContainerViewBuilder pb) {
        // Both arguments are null-checked first, so a null throws before construction.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(vm, "p1");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pb, "p2");
        return new SeparatorBuilder(vm, pb);
    }
}
