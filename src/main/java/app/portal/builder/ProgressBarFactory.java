package app.portal.builder;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Builds a new ProgressBarBuilder for each call. It is registered under "progressbar" in
 * ViewMaker's builder map.
 */
public final class ProgressBarFactory extends FunctionReferenceImpl implements Function2<ViewMaker, ContainerViewBuilder, ProgressBarBuilder> {
    public static final ProgressBarFactory INSTANCE = new ProgressBarFactory();

    public ProgressBarFactory() {
        // Arity 2 matches the two arguments of Function2.
        super(2, ProgressBarBuilder.class, "<init>", "<init>(Lcom/fenbeza/portal/viewimpl/ViewMaker;Lcom/fenbeza/portal/viewimpl/ContainerViewBuilder;)V", 0);
    }

    @Override // kotlin.jvm.functions.Function2
    public ProgressBarBuilder invoke(ViewMaker vm, ContainerViewBuilder pb) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(vm, "p1");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pb, "p2");
        return new ProgressBarBuilder(vm, pb);
    }
}
